/*
 * Stand-in for the host cockpit framework: the base of the renderers of navigation area sections;
 * it knows its navigation area and the area's section model.
 */
package de.hybris.platform.cockpit.components.navigationarea.renderer;

import de.hybris.platform.cockpit.components.sectionpanel.SectionPanelModel;
import de.hybris.platform.cockpit.components.sectionpanel.SectionRenderer;
import de.hybris.platform.cockpit.session.UINavigationArea;
import de.hybris.platform.cockpit.session.impl.AbstractUINavigationArea;


public abstract class AbstractNavigationAreaSectionRenderer implements SectionRenderer
{
	private UINavigationArea navigationArea;

	public void setNavigationArea(final UINavigationArea navigationArea)
	{
		this.navigationArea = navigationArea;
	}

	/** @return the section model of the navigation area */
	public SectionPanelModel getSectionPanelModel()
	{
		return ((AbstractUINavigationArea) navigationArea).getSectionModel();
	}
}
