/*
 * Stand-in for the host cockpit framework: the main page's window. Without a signed-in user it
 * sends the browser to the login page. Otherwise it shows the session's first perspective: made
 * the current one, its areas initialised, rendered into the window, then shown. A timer polls the
 * push controllers (prototype beans, made anew for each main page) every second. When the page's
 * desktop is removed, its components that care (DesktopRemovalAwareComponent) are told.
 */
package de.hybris.platform.cockpit.components;

import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.AbstractPushController;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.user.UserModel;

import java.util.Collection;
import java.util.Collections;

import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.DesktopCleanup;
import org.zkoss.zul.Timer;
import org.zkoss.zul.Window;


public class CockpitMainWindow extends Window
{
	public void onCreate()
	{
		final UISession session = UISessionUtils.getCurrentSession();
		final UserModel user = session.getUser();
		if (user == null)
		{
			Executions.sendRedirect("/login.zul");
			return;
		}
		setTitle("Import cockpit - " + user.getUid());
		final BaseUICockpitPerspective perspective = (BaseUICockpitPerspective) session.getAvailablePerspectives().get(0);
		session.setCurrentPerspective(perspective);
		perspective.initialize(Collections.<String, Object> emptyMap());
		perspective.render(this);
		perspective.onShow();
		final Collection<AbstractPushController> pushControllers = Registry.getApplicationContext()
				.getBeansOfType(AbstractPushController.class).values();
		final Timer timer = new Timer(1000);
		timer.setRepeats(true);
		timer.addEventListener("onTimer", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				for (final AbstractPushController pushController : pushControllers)
				{
					pushController.poll();
				}
			}
		});
		appendChild(timer);
		getDesktop().addListener(new DesktopCleanup()
		{
			@Override
			public void cleanup(final Desktop desktop)
			{
				for (final Object component : desktop.getComponents())
				{
					if (component instanceof DesktopRemovalAwareComponent)
					{
						((DesktopRemovalAwareComponent) component).desktopRemoved(desktop);
					}
				}
			}
		});
	}
}
