/*
 * Shows the welcome page, with a WelcomeMainAreaBrowserComponent as its main area. That component
 * is built from this browser's model, narrowed to FentaTroWelcomeBrowserModel.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractBrowserComponent;
import de.hybris.platform.cockpit.components.contentbrowser.DefaultAdvancedContentBrowser;
import de.hybris.platform.importcockpit.components.contentbrowser.WelcomeMainAreaBrowserComponent;

public class FentaTroWelcomeContentBrowser extends DefaultAdvancedContentBrowser
{
	protected AbstractBrowserComponent createMainAreaComponent()
	{
		// getModel here is the narrowing override below, so the cast happens at the moment the
		// main area is created.
		return new WelcomeMainAreaBrowserComponent(getModel(), this);
	}

	@Override
	public FentaTroWelcomeBrowserModel getModel()
	{
		// Assumes the model is an FentaTroWelcomeBrowserModel. Any other model throws
		// ClassCastException.
		return (FentaTroWelcomeBrowserModel) super.getModel();
	}
}
