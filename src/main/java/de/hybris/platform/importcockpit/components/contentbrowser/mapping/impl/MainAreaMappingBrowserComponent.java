/*
 * Lays out the mapping view's sections in a border layout. When there are exactly four section
 * models, the first goes west, then center, east and south in list order; any other count, or
 * null, is logged and passed to the superclass layout. Each section's view is looked up in the
 * inherited sectionMap, attached to its region, then initialized. A context section's caption and
 * all its descendants get a click listener that toggles the south region between 281px and 24px
 * high.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.components.contentbrowser.BrowserComponent;
import de.hybris.platform.cockpit.components.contentbrowser.DefaultSectionMainAreaBrowserComponent;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.SectionBrowserModel;
import de.hybris.platform.cockpit.util.UITools;

import java.util.List;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkex.zul.Borderlayout;
import org.zkoss.zkex.zul.Center;
import org.zkoss.zkex.zul.East;
import org.zkoss.zkex.zul.South;
import org.zkoss.zkex.zul.West;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Div;

/**
 * Wires the mapping view sections.
 * 
 */
public class MainAreaMappingBrowserComponent extends DefaultSectionMainAreaBrowserComponent
{
	private static final Logger LOG = Logger.getLogger(MainAreaMappingBrowserComponent.class);

	private static final String MAPPING_MAIN_DIV_SCLASS = "mappingMainDiv";

	/**
	 * Constructor to initialize the main area browser component, using the default type section layouting.
	 * 
	 * @param model
	 * @param contentBrowser
	 */
	public MainAreaMappingBrowserComponent(final SectionBrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
		LOG.debug("constructing mappingMainAreaBrowserComponent...");
	}

	@Override
	public boolean initialize()
	{
		// The superclass builds mainArea, so it must run before the style class is set.
		final boolean ret = super.initialize();
		mainArea.setSclass("mappingMainAreaBL");
		return ret;
	}

	@Override
	protected void layoutSections(final List<BrowserSectionModel> sectionModels, final HtmlBasedComponent parent)
	{
		// A null list is still handed to the superclass layout after logging.
		if (sectionModels == null)
		{
			LOG.error("No section models available.");
			super.layoutSections(sectionModels, parent);
		}
		else if (sectionModels.size() == 4)
		{
			// The list index decides placement: 0 west, 1 center, 2 east, 3 south.
			final Div mainDiv = new Div();
			mainDiv.setParent(parent);
			UITools.modifySClass(mainDiv, MAPPING_MAIN_DIV_SCLASS, true);
			UITools.modifySClass(mainDiv, "mappingBrowserAreaComponent", true);
			final Borderlayout mainBL = new Borderlayout();
			mainBL.setParent(mainDiv);
			final West west = new West();
			west.setBorder("none");
			west.setWidth("130px;");
			west.setSplittable(true);
			west.setParent(mainBL);
			addSectionToView(sectionModels.get(0), west);
			final Center center = new Center();
			center.setSclass("mappingCenter");
			center.setBorder("none");
			center.setParent(mainBL);
			addSectionToView(sectionModels.get(1), center);
			final East east = new East();
			east.setBorder("none");
			east.setWidth("211px;");
			east.setSplittable(true);
			east.setParent(mainBL);
			addSectionToView(sectionModels.get(2), east);
			final South south = new South();
			south.setAutoscroll(false);
			south.setBorder("none");
			// 281px is also the value the caption click listener compares against, so both must
			// change together.
			south.setHeight("281px");
			south.setParent(mainBL);
			addSectionToView(sectionModels.get(3), south);
		}
		else
		{
			LOG.error("Expected 4 sections but found " + sectionModels.size() + ".");
			super.layoutSections(sectionModels, parent);
		}
	}

	private void addSectionToView(final BrowserSectionModel sectionModel, final Component parent)
	{
		// A section with no mapped view is skipped and its region stays empty.
		final BrowserComponent sectionView = sectionMap.get(sectionModel);
		if (sectionView == null)
		{
			LOG.warn("Skipping rendering of section. Reason: Section model has no mapped view component.");
		}
		else
		{
			// The view is attached to its region before it is initialized.
			sectionView.setParent(parent);
			sectionView.initialize();
			if (sectionView instanceof MappingContextSectionComponent)
			{
				// clicking the context section caption toggles the south area between expanded and collapsed
				appendEventListener(((MappingContextSectionComponent) sectionView).getSectionGroupBox().getCaption(),
						new EventListener()
						{
							@Override
							public void onEvent(final Event event)
							{
								// The toggle acts only when the section was placed in a South
								// region; in the superclass layout the click changes nothing. For
								// example, "281px" becomes "24px", and any other height becomes
								// "281px".
								if (parent instanceof South)
								{
									if ("281px".equals(((South) parent).getHeight()))
									{
										((South) parent).setHeight("24px");
									}
									else
									{
										((South) parent).setHeight("281px");
									}
								}
							}
						});
			}
		}
	}

	private void appendEventListener(final Object obj, final EventListener listener)
	{

		// The listener is added to the component and recursively to each descendant, so clicks on
		// the caption's inner elements also toggle. HTML-based components additionally get a
		// pointer cursor.
		if (obj instanceof Component)
		{
			((Component) obj).addEventListener("onClick", listener);
			if (obj instanceof HtmlBasedComponent)
			{
				UITools.modifyStyle(((HtmlBasedComponent) obj), "cursor", "pointer");
			}
			for (final Object s : ((Component) obj).getChildren())
			{
				appendEventListener(s, listener);
			}
			return;
		}
		if (obj instanceof Caption)
		{
			for (final Object s : ((Caption) obj).getChildren())
			{
				appendEventListener(s, listener);
			}
			return;
		}
	}

}
