/*
 * Job search content browser that plugs in the job context area and a job toolbar with view
 * buttons hidden. resizeBrowser exposes the inherited resize so the context area can relayout
 * after toggling its visibility.
 */
package de.hybris.platform.importcockpit.components.contentbrowser;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractBrowserComponent;
import de.hybris.platform.cockpit.components.contentbrowser.DefaultSearchContentBrowser;

public class JobSearchContentBrowser extends DefaultSearchContentBrowser
{

	@Override
	protected AbstractBrowserComponent createContextAreaComponent()
	{
		return new JobContextAreaBrowserComponent(getModel(), this);
	}

	@Override
	protected AbstractBrowserComponent createToolbarComponent()
	{
		final JobSearchToolbarBrowserComponent toolbar = new JobSearchToolbarBrowserComponent(getModel(), this);
		toolbar.setViewButtonsVisible(false);
		return toolbar;
	}

	public void resizeBrowser()
	{
		super.resize();
	}
}
