/*
 * Stand-in for the host cockpit framework: the base of the view of a browser section.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.SectionBrowserModel;

import org.zkoss.zul.Div;


public abstract class AbstractBrowserSectionComponent extends Div implements BrowserSectionComponent
{
	private final BrowserSectionModel sectionModel;

	public AbstractBrowserSectionComponent(final BrowserSectionModel sectionModel)
	{
		super();
		this.sectionModel = sectionModel;
	}

	public BrowserSectionModel getSectionModel()
	{
		return sectionModel;
	}

	/** @return the browser the section belongs to */
	public SectionBrowserModel getModel()
	{
		return sectionModel.getSectionBrowserModel();
	}
}
