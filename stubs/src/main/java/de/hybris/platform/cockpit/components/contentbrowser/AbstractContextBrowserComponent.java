/*
 * Stand-in for the host cockpit framework: the base of the context area under a search browser's
 * list; it shows the browser's context item.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.session.BrowserModel;


public abstract class AbstractContextBrowserComponent extends AbstractBrowserComponent
{
	public AbstractContextBrowserComponent(final BrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	/** Shows the context anew; @param cleanContextHeader whether the context's header starts anew too */
	public abstract boolean update(boolean cleanContextHeader);
}
