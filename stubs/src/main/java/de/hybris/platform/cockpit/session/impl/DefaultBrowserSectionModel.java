/*
 * Stand-in for the host cockpit framework: a visible section of a section browser, with a label
 * and the renderer of its view.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.BrowserSectionRenderer;
import de.hybris.platform.cockpit.session.SectionBrowserModel;


public class DefaultBrowserSectionModel implements BrowserSectionModel
{
	private final SectionBrowserModel sectionBrowserModel;
	private final String label;
	private BrowserSectionRenderer browserSectionRenderer;

	public DefaultBrowserSectionModel(final SectionBrowserModel sectionBrowserModel, final String label)
	{
		this.sectionBrowserModel = sectionBrowserModel;
		this.label = label;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	/** @return null: the stand-in's sections have no icon */
	@Override
	public String getIcon()
	{
		return null;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	@Override
	public BrowserSectionRenderer getBrowserSectionRenderer()
	{
		return browserSectionRenderer;
	}

	@Override
	public void setBrowserSectionRenderer(final BrowserSectionRenderer browserSectionRenderer)
	{
		this.browserSectionRenderer = browserSectionRenderer;
	}

	@Override
	public SectionBrowserModel getSectionBrowserModel()
	{
		return sectionBrowserModel;
	}
}
