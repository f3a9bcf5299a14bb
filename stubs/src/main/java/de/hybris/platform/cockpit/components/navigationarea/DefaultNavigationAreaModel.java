/*
 * Stand-in for the host cockpit framework: the section panel model of a navigation area; initialised,
 * it takes the sections configured on the area and gives their navigation renderers the area.
 */
package de.hybris.platform.cockpit.components.navigationarea;

import de.hybris.platform.cockpit.components.navigationarea.renderer.AbstractNavigationAreaSectionRenderer;
import de.hybris.platform.cockpit.components.sectionpanel.Section;
import de.hybris.platform.cockpit.session.impl.AbstractUINavigationArea;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitNavigationArea;

import java.util.ArrayList;
import java.util.List;


public class DefaultNavigationAreaModel extends AbstractNavigationAreaModel
{
	private AbstractUINavigationArea navigationArea;
	private final List<Section> sections = new ArrayList<>();

	public DefaultNavigationAreaModel()
	{
		super();
	}

	public DefaultNavigationAreaModel(final AbstractUINavigationArea navigationArea)
	{
		super();
		this.navigationArea = navigationArea;
	}

	public AbstractUINavigationArea getNavigationArea()
	{
		return navigationArea;
	}

	public void initialize()
	{
		sections.clear();
		if (navigationArea instanceof BaseUICockpitNavigationArea)
		{
			for (final Section section : ((BaseUICockpitNavigationArea) navigationArea).getSections())
			{
				if (section.getRenderer() instanceof AbstractNavigationAreaSectionRenderer)
				{
					((AbstractNavigationAreaSectionRenderer) section.getRenderer()).setNavigationArea(navigationArea);
				}
				sections.add(section);
			}
		}
	}

	@Override
	public List<Section> getSections()
	{
		return sections;
	}
}
