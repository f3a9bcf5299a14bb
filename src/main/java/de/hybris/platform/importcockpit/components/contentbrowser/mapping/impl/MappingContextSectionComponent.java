/*
 * Builds a mapping section holding a two-tab box: a console tab that lists the mapping's
 * validation errors and a preview tab that is filled from the cron job's input. createSectionView
 * builds the tabs and panels, then calls updateTabContext, which refills the preview through the
 * lazily fetched utils bean and then rebuilds the console through fillConsole. initialize
 * registers the component as an event acceptor on the browser model. Process-changed and
 * mapping-loaded events refresh both panels, while validated and saved events rebuild only the
 * console. desktopRemoved unregisters the acceptor from the same browser model.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.components.AdvancedGroupbox;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.contentbrowser.AbstractGroupBoxBrowserSectionComponent;
import de.hybris.platform.importcockpit.components.contentbrowser.util.FentaTroMappingUtils;
import de.hybris.platform.importcockpit.events.impl.MappingLoadedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingSavedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingValidatedEvent;
import de.hybris.platform.importcockpit.events.impl.ProcessChangedEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;
import de.hybris.platform.importcockpit.validation.ValidationError;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Div;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Tabpanels;
import org.zkoss.zul.Tabs;

public class MappingContextSectionComponent extends AbstractGroupBoxBrowserSectionComponent implements
		CockpitEventAcceptor, DesktopRemovalAwareComponent
{
	private static final Logger LOG = Logger.getLogger(MappingContextSectionComponent.class);

	/**
	 * Kept as a field so that fillConsole can bring the console panel to the front when errors are
	 * shown.
	 */
	private transient Tabbox contextTabbox;
	private transient Tabpanel previewPanel;
	private transient Tabpanel consolePanel;
	/**
	 * Null until the first call to getFentaTroMappingUtils, which then caches the Spring bean
	 * here.
	 */
	private transient FentaTroMappingUtils fentaTroMappingUtils;

	public MappingContextSectionComponent(final BrowserSectionModel sectionModel)
	{
		super(sectionModel);
	}

	@Override
	public boolean initialize()
	{
		// The parent's initialize runs first, and its result is passed back unchanged whether or
		// not the acceptor registration below succeeds.
		final boolean sectionInitialized = super.initialize();

		// getBrowserModel throws an IllegalStateException with a localized message when the model
		// is not a MappingBrowserModel, so registration fails at this point for any other model.
		getBrowserModel().addCockpitEventAcceptor(this);

		return sectionInitialized;
	}

	@Override
	protected AdvancedGroupbox createSectionView()
	{
		setSectionGroupBox(new AdvancedGroupbox());

		if (getSectionModel().getIcon() != null)
		{
			final Div prelabel = getSectionGroupBox().getPreLabelComponent();
			final String iconUri = getSectionModel().getIcon();
			// The null check alone would let an empty or whitespace icon path through, so an image
			// is added only for a non-blank URI.
			if (StringUtils.isNotBlank(iconUri))
			{
				final Image image = new Image(getSectionModel().getIcon());
				image.setSclass("advancedGroupboxIcon");
				prelabel.appendChild(image);
			}
		}

		getSectionGroupBox().setLabel(getSectionModel().getLabel());
		UITools.modifySClass(getSectionGroupBox(), "browserSectionContentMappingContext", true);

		this.contextTabbox = new Tabbox();
		this.contextTabbox.setParent(getSectionGroupBox());
		// Selecting a tab shows its linked panel; the listener casts the event target to Tab.
		this.contextTabbox.addEventListener("onSelect", new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				final Tab tab = (Tab) event.getTarget();
				MappingContextSectionComponent.this.contextTabbox.setSelectedPanel(tab.getLinkedPanel());
			}
		});
		UITools.modifySClass(this.contextTabbox, "mappingContextSectionComponentTabbox", true);

		final Tabs tabs = new Tabs();
		this.contextTabbox.appendChild(tabs);
		UITools.modifySClass(tabs, "mappingContextSectionComponentTab", true);

		// The console tab is appended before the preview tab, and the panels are appended in the
		// same order below, because ZK pairs tabs with panels by position.
		final Tab consoleTab = new Tab();
		consoleTab.setLabel(Labels.getLabel("fentatro.mapping.tab.console"));
		consoleTab.setTooltiptext(Labels.getLabel("fentatro.mapping.tab.console.tooltip"));
		tabs.appendChild(consoleTab);

		final Tab previewTab = new Tab();
		previewTab.setLabel(Labels.getLabel("fentatro.mapping.tab.preview"));
		previewTab.setTooltiptext(Labels.getLabel("fentatro.mapping.tab.preview.tooltip"));
		tabs.appendChild(previewTab);

		final Tabpanels panels = new Tabpanels();
		this.contextTabbox.appendChild(panels);
		UITools.modifySClass(panels, "mappingContextSectionComponentTabpanel", true);

		this.consolePanel = new Tabpanel();
		this.consolePanel.setId("fentatro.mapping.tab.console");
		panels.appendChild(this.consolePanel);

		this.previewPanel = new Tabpanel();
		this.previewPanel.setId("fentatro.mapping.tab.preview");
		panels.appendChild(this.previewPanel);

		// This must run after both panels exist, because updateTabContext and fillConsole write
		// into them without null checks.
		updateTabContext();
		return getSectionGroupBox();
	}

	@Override
	public void setActiveItem(final TypedObject active)
	{
		// not used
	}

	@Override
	public boolean update()
	{
		updateTabContext();
		return true;
	}

	@Override
	public void updateActiveItems()
	{
		// not used
	}

	@Override
	public void updateItem(final TypedObject item, final Set<PropertyDescriptor> modifiedProperties)
	{
		// not used
	}

	@Override
	public void updateSelectedItems()
	{
		// not used
	}

	private MappingBrowserModel getBrowserModel()
	{
		if (getModel() instanceof MappingBrowserModel)
		{
			return (MappingBrowserModel) getModel();
		}
		else
		{
			// The exception message comes from a label key, so its text depends on the configured
			// labels.
			throw new IllegalStateException(Labels.getLabel("fentatro.section.component.error.message"));
		}
	}

	private void updateTabContext()
	{
		final ImportCockpitCronJobModel process = ((MappingBrowserModel) getModel()).getFentaTroCronJob();
		// The old preview content is cleared first so that repeated updates replace the input
		// table instead of stacking a new table under it.
		this.previewPanel.getChildren().clear();
		getFentaTroMappingUtils().fillInputTable(this.previewPanel, process);
		fillConsole();
	}

	private void fillConsole()
	{
		final MappingModel mapping = ((MappingBrowserModel) getModel()).getMapping();
		// Clearing first lets fillConsole be called any number of times, from update or from
		// events, without duplicating the console content.
		if ((this.consolePanel.getChildren() != null) && (!this.consolePanel.getChildren().isEmpty()))
		{
			this.consolePanel.getChildren().clear();
		}
		// The placeholder label is shown when there is no mapping, no validation result, or a
		// result with zero errors.
		if ((mapping == null) || (mapping.getValidationResult() == null)
				|| (mapping.getValidationResult().getErrors().size() <= 0))
		{
			this.consolePanel.appendChild(new Label(Labels.getLabel("fentatro.no.validation.errors.label")));
		}
		else
		{
			final Listbox listbox = new Listbox();
			this.consolePanel.appendChild(listbox);
			UITools.modifySClass(listbox, "mappingContextSectionComponentTabpanelConsole", true);
			listbox.setMold("paging");
			// Paging shows 10 errors per page, so 25 errors are split over 3 pages.
			listbox.setPageSize(10);
			listbox.setHeight("100%");

			final Listhead listhead = new Listhead();
			listbox.appendChild(listhead);
			listhead.setSizable(true);

			Listheader listheader = new Listheader(Labels.getLabel("fentatro.mapping.tab.console.header.code"));
			listhead.appendChild(listheader);
			listheader = new Listheader(Labels.getLabel("fentatro.mapping.tab.console.header.message"));
			listhead.appendChild(listheader);

			// Each error becomes one row holding its error code's enum name and its message.
			for (final ValidationError error : mapping.getValidationResult().getErrors())
			{
				final Listitem item = new Listitem();
				listbox.appendChild(item);
				item.setHeight("10px");
				Listcell listcell = new Listcell(error.getErrorCode().name());
				item.appendChild(listcell);
				listcell = new Listcell(error.getMessage());
				item.appendChild(listcell);
			}
			// The console is brought forward only when errors exist; with no errors the selected
			// tab stays as it was.
			this.contextTabbox.setSelectedPanel(this.consolePanel);
		}
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		if ((event instanceof ProcessChangedEvent) || (event instanceof MappingLoadedEvent))
		{
			LOG.debug("process changed event, updating tab context...");
			updateTabContext();
		}
		else if ((event instanceof MappingValidatedEvent) || (event instanceof MappingSavedEvent))
		{
			fillConsole();
		}
	}

	@Override
	public void desktopRemoved(final Desktop desktop)
	{
		LOG.debug("Desktop was removed! Cleaning up...");
		//remove the cockpit event accecptor from browser model, when the desktop is removed
		getBrowserModel().removeCockpitEventAcceptor(this);
	}

	/**
	 * 
	 * @return FentaTroMappingUtils
	 */
	public FentaTroMappingUtils getFentaTroMappingUtils()
	{
		// The bean is looked up by name on first use and then reused.
		if (this.fentaTroMappingUtils == null)
		{
			this.fentaTroMappingUtils = ((FentaTroMappingUtils) SpringUtil.getBean("fentaTroMappingUtils"));
		}
		return this.fentaTroMappingUtils;
	}

}
