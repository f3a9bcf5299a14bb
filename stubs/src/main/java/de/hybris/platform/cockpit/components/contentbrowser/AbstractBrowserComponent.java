/*
 * Stand-in for the host cockpit framework: the base of the parts of a browser's view.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.session.BrowserModel;

import org.zkoss.zul.Div;


public abstract class AbstractBrowserComponent extends Div implements BrowserComponent
{
	private final BrowserModel model;
	private final AbstractContentBrowser contentBrowser;

	public AbstractBrowserComponent(final BrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super();
		this.model = model;
		this.contentBrowser = contentBrowser;
	}

	public BrowserModel getModel()
	{
		return model;
	}

	public AbstractContentBrowser getContentBrowser()
	{
		return contentBrowser;
	}

	/** Lays the part out anew after a size change. */
	public void resize()
	{
		invalidate();
	}
}
