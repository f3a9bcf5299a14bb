/*
 * Stand-in for the host cockpit framework: the main page's window. Without a signed-in user it
 * sends the browser to the login page. Otherwise it shows the session's first perspective: made
 * the current one, its areas initialised, rendered into the window, then shown.
 */
package de.hybris.platform.cockpit.components;

import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.core.model.user.UserModel;

import java.util.Collections;

import org.zkoss.zk.ui.Executions;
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
	}
}
