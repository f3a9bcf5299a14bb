/*
 * Stand-in for the host cockpit framework: the main area of a section browser; each section's
 * renderer makes the section's view, kept in sectionMap, and layoutSections places them.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.model.general.UIItemView;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.SectionBrowserModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Div;


public class DefaultSectionMainAreaBrowserComponent extends AbstractMainAreaBrowserComponent
{
	protected Map<BrowserSectionModel, BrowserComponent> sectionMap = new LinkedHashMap<>();

	public DefaultSectionMainAreaBrowserComponent(final SectionBrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	@Override
	public boolean initialize()
	{
		super.initialize();
		final List<BrowserSectionModel> sections = ((SectionBrowserModel) getModel()).getBrowserSectionModels();
		for (final BrowserSectionModel section : sections)
		{
			sectionMap.put(section, section.getBrowserSectionRenderer().createSectionView(section));
		}
		layoutSections(sections, mainArea);
		return true;
	}

	/** Appends the sections' views to the parent, one under the other, and builds them. */
	protected void layoutSections(final List<BrowserSectionModel> sectionModels, final HtmlBasedComponent parent)
	{
		if (sectionModels != null)
		{
			for (final BrowserSectionModel section : sectionModels)
			{
				final BrowserComponent view = sectionMap.get(section);
				parent.appendChild(view);
				view.initialize();
			}
		}
	}

	@Override
	protected void cleanup()
	{
		sectionMap.clear();
	}

	@Override
	protected HtmlBasedComponent createMainArea()
	{
		return new Div();
	}

	/** @return null: the sections show no item view */
	@Override
	protected UIItemView getCurrentItemView()
	{
		return null;
	}

	@Override
	public boolean update()
	{
		for (final BrowserComponent view : sectionMap.values())
		{
			view.update();
		}
		return true;
	}
}
