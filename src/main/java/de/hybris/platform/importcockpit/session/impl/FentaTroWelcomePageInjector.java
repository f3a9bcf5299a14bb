/*
 * Injects content into a parent component according to the "code" parameter, compared
 * case-insensitively. "openbrowser" adds a link-styled toolbar button that opens the default
 * browser of the current browser area. "zulInclude" renders the ZUL page named by "value" inside
 * the parent. Any other code only switches the parent to inline display.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.UIBrowserArea;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.AbstractBrowserArea;
import de.hybris.platform.cockpit.util.ComponentInjector;
import de.hybris.platform.cockpit.util.UITools;

import java.util.Collections;
import java.util.Map;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Toolbarbutton;

public class FentaTroWelcomePageInjector implements ComponentInjector
{
	public void injectComponent(final HtmlBasedComponent parent, final Map<String, ? extends Object> params)
	{
		// "code" must be present; a missing entry makes toString throw NullPointerException.
		final String code = params.get("code").toString();
		parent.setStyle("display:inline");

		// The button is only added when "value" is present, and that value becomes its label.
		if ("openbrowser".equalsIgnoreCase(code) && params.get("value") != null)
		{
			final Toolbarbutton openBrowserBtn = new Toolbarbutton(params.get("value").toString());
			openBrowserBtn.setSclass("welcomeLinkBtn");
			openBrowserBtn.setStyle("display:inline");
			parent.appendChild(openBrowserBtn);
			UITools.addBusyListener(openBrowserBtn, "onClick", new EventListener()
			{
				@Override
				public void onEvent(final Event event)
				{
					final UIBrowserArea browserArea = UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea();
					// Only a browser area that is an AbstractBrowserArea and provides a default
					// browser reacts to the click; otherwise the click does nothing.
					if (browserArea instanceof AbstractBrowserArea && ((AbstractBrowserArea) browserArea).providesDefaultBrowser())
					{
						final BrowserModel defaultBrowser = ((AbstractBrowserArea) browserArea).createNewDefaultBrowser();
						defaultBrowser.updateItems();
						// The area is redrawn only when addVisibleBrowser reports a change at
						// position 0, but the new browser gets focus either way.
						if (browserArea.addVisibleBrowser(0, defaultBrowser))
						{
							browserArea.update();
						}
						defaultBrowser.focus();
					}
				}
			}, null, null);
		}

		if ("zulInclude".equalsIgnoreCase(code))
		{
			// Here "value" is read without a check, so it must hold the page path.
			Executions.createComponents(params.get("value").toString(), parent, Collections.EMPTY_MAP);
		}
	}
}
