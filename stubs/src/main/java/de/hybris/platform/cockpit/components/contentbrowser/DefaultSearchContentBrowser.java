/*
 * Stand-in for the host cockpit framework: the view of a search browser: a toolbar (sort, page
 * size), the list of the found items and, if a subclass makes one, a context area.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.session.SearchBrowserModel;


public class DefaultSearchContentBrowser extends AbstractContentBrowser
{
	@Override
	public SearchBrowserModel getModel()
	{
		return (SearchBrowserModel) super.getModel();
	}

	@Override
	protected AbstractBrowserComponent createToolbarComponent()
	{
		return new SearchToolbarBrowserComponent(getModel(), this);
	}

	@Override
	protected AbstractBrowserComponent createMainAreaComponent()
	{
		return new ListViewMainAreaBrowserComponent(getModel(), this);
	}

	/** Shows the browser's context anew. */
	public void updateContextArea()
	{
		if (getContextAreaComponent() != null)
		{
			getContextAreaComponent().update();
		}
	}
}
