/*
 * Drives the mapping page of one import cron job. The constructor registers the model with the
 * current perspective for cockpit events, and initialize builds the source, mapping, target and
 * context sections once. updateItems relabels the page with the job's code and loads the job's
 * mapping through the mapping service, validating it when it has a base type. Process-changed and
 * mapping-saved events rerun this, as do item changes whose source is the job. Both services fall
 * back to a Spring lookup when not injected, and desktop removal unregisters the model.
 */
package de.hybris.platform.importcockpit.session.mapping.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.events.CockpitEventProducer;
import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.AbstractSectionBrowserModel;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.cockpit.session.impl.DefaultBrowserSectionModel;
import de.hybris.platform.cockpit.session.impl.EditorArea;
import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl.MappingContentBrowser;
import de.hybris.platform.importcockpit.components.renderers.impl.MappingBrowserSectionRenderer;
import de.hybris.platform.importcockpit.components.renderers.impl.MappingContextSectionRenderer;
import de.hybris.platform.importcockpit.components.renderers.impl.SourceSectionRenderer;
import de.hybris.platform.importcockpit.components.renderers.impl.TargetSectionRenderer;
import de.hybris.platform.importcockpit.events.impl.MappingSavedEvent;
import de.hybris.platform.importcockpit.events.impl.NewMappingStatusEvent;
import de.hybris.platform.importcockpit.events.impl.ProcessChangedEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.mapping.validation.MappingModelValidationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Desktop;

/**
 * Browser model for a mapping page.
 */
public class MappingBrowserModel extends AbstractSectionBrowserModel implements CockpitEventAcceptor, CockpitEventProducer,
		DesktopRemovalAwareComponent
{
	private static final Logger LOG = Logger.getLogger(MappingBrowserModel.class);

	/**
	 * Acceptors notified by fireEvent; as a set, adding the same acceptor twice keeps a single
	 * entry.
	 */
	private final Collection<CockpitEventAcceptor> acceptors = new HashSet<CockpitEventAcceptor>();

	private FentaTroMappingService mappingService;
	private MappingModelValidationService modelValidationService;
	private DefaultBrowserSectionModel sourceSection;

	/**
	 * Guards initialize so that repeated calls do not rebuild the sections.
	 */
	private boolean initialized;
	/**
	 * Set from NewMappingStatusEvent; false until such an event arrives.
	 */
	private boolean newMapping;
	private MappingModel mapping;
	private ImportCockpitCronJobModel fentaTroCronJob;

	/**
	 * Constructor for new mapping.
	 */
	public MappingBrowserModel()
	{
		LOG.debug("constructing MappingBrowserModel...");
		this.initialized = false;
		this.newMapping = false;

		// Registering here means every instance, including one built by the cron-job constructor
		// through this(), receives perspective events until desktopRemoved unregisters it.
		UISessionUtils.getCurrentSession().getCurrentPerspective().addCockpitEventAcceptor(this);
	}

	/**
	 * Constructor for existing mapping.
	 */
	public MappingBrowserModel(final ImportCockpitCronJobModel cronJobModel)
	{
		this();

		this.fentaTroCronJob = cronJobModel;

		// The bundle label is kept only when there is no cron job; otherwise the job's code
		// replaces it.
		String label = Labels.getLabel("fentatro.mapping.browser.label");
		if (cronJobModel != null)
		{
			label = cronJobModel.getCode();
		}

		super.setLabel(label);
	}

	/**
	 * @return the mappingService
	 */
	protected FentaTroMappingService getMappingService()
	{
		if (mappingService == null)
		{
			// Looked up only when nothing was injected; an injected service is kept and this
			// lookup never happens.
			mappingService = (FentaTroMappingService) SpringUtil.getBean("fentaTroMappingService");
		}
		return mappingService;
	}

	/**
	 * Sets default mapping service.
	 *
	 * @param mappingService
	 *           the mappingService to set
	 */
	@Required
	public void setMappingService(final FentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}

	/**
	 * @return the modelValidationService
	 */
	protected MappingModelValidationService getModelValidationService()
	{
		if (modelValidationService == null)
		{
			// Same lazy fallback as the mapping service: the Spring bean is fetched only if no
			// service was injected.
			modelValidationService = (MappingModelValidationService) SpringUtil.getBean("mappingModelValidationService");
		}
		return modelValidationService;
	}

	/**
	 * @param modelValidationService
	 *           the modelValidationService to set
	 */
	@Required
	public void setModelValidationService(final MappingModelValidationService modelValidationService)
	{
		this.modelValidationService = modelValidationService;
	}

	/**
	 * @return the cronJob
	 */
	public ImportCockpitCronJobModel getFentaTroCronJob()
	{
		return fentaTroCronJob;
	}

	/**
	 * @param fentaTroCronJob
	 *           the cronJob to set
	 */
	public void setFentaTroCronJob(final ImportCockpitCronJobModel fentaTroCronJob)
	{
		this.fentaTroCronJob = fentaTroCronJob;
	}

	/**
	 * @return the mapping
	 */
	public MappingModel getMapping()
	{
		return mapping;
	}

	public AbstractContentBrowser createViewComponent()
	{
		return new MappingContentBrowser();
	}

	/**
	 * Initializes this browser.
	 */
	public void initialize()
	{
		if (!this.initialized)
		{
			// The list order fixes the order of the sections on the page: source, mapping, target,
			// then context.
			final List<BrowserSectionModel> sections = new LinkedList<BrowserSectionModel>();

			// The source section is kept in a field so getSourceSectionModel can return it; the
			// other sections are reachable only through the section list.
			this.sourceSection = createAndInitSourceSection();
			sections.add(this.sourceSection);

			final BrowserSectionModel mappingSection = createAndInitMappingSection();
			sections.add(mappingSection);

			final BrowserSectionModel targetSection = createAndInitTargetSection();
			sections.add(targetSection);

			final BrowserSectionModel contextSection = createAndInitContextSection();
			sections.add(contextSection);

			setBrowserSectionModels(sections);
			this.initialized = true;
		}
	}

	/**
	 * Creates and initializes source section.
	 *
	 * @return the section
	 */
	private DefaultBrowserSectionModel createAndInitSourceSection()
	{
		final DefaultBrowserSectionModel model = new DefaultBrowserSectionModel(this,
				Labels.getLabel("fentatro.mapping.section.source"));
		model.setBrowserSectionRenderer(new SourceSectionRenderer());
		return model;
	}

	/**
	 * Creates and initializes mapping section.
	 *
	 * @return the section
	 */
	private BrowserSectionModel createAndInitMappingSection()
	{
		final BrowserSectionModel model = new DefaultBrowserSectionModel(this,
				Labels.getLabel("fentatro.mapping.section.mapping"));
		model.setBrowserSectionRenderer(new MappingBrowserSectionRenderer());
		return model;
	}

	/**
	 * Creates and initializes target section.
	 *
	 * @return the section
	 */
	private BrowserSectionModel createAndInitTargetSection()
	{
		// TargetBrowserSectionModel accepts only a MappingBrowserModel owner, which this always
		// is.
		final BrowserSectionModel model = new TargetBrowserSectionModel(this,
				Labels.getLabel("fentatro.mapping.section.target"));
		model.setBrowserSectionRenderer(new TargetSectionRenderer());
		return model;
	}

	/**
	 * Creates and initializes context section.
	 *
	 * @return the section
	 */
	private BrowserSectionModel createAndInitContextSection()
	{
		final BrowserSectionModel model = new DefaultBrowserSectionModel(this,
				Labels.getLabel("fentatro.mapping.section.context"));
		model.setBrowserSectionRenderer(new MappingContextSectionRenderer());
		return model;
	}

	@Override
	public void updateItems()
	{
		// Needs a non-null cron job; a model built with the no-argument constructor must get one
		// through setFentaTroCronJob first, or getCode throws NullPointerException.
		this.setLabel(fentaTroCronJob.getCode());
		replaceMapping(getMappingService().retrieveMapping(fentaTroCronJob));
	}

	/**
	 * Replaces the mapping with the provided mapping.
	 *
	 * @param newMapping
	 *           the new mapping
	 */
	public void replaceMapping(final MappingModel newMapping)
	{
		// newMapping must be non-null, as its base type is read next; a mapping without a base
		// type is stored but not validated.
		this.mapping = newMapping;
		if (this.mapping.getBaseTypeModel() != null)
		{
			getModelValidationService().validateMapping(mapping, fentaTroCronJob);
		}
	}

	/**
	 * Always throws {@link CloneNotSupportedException}. Cloning is not supported!
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		// Either event reloads the mapping from the service for the current job.
		if (event instanceof ProcessChangedEvent || event instanceof MappingSavedEvent)
		{
			updateItems();
		}
		else if (event instanceof ItemChangedEvent)
		{
			if (ObjectUtils.equals(getFentaTroCronJob(), event.getSource()))
			{
				final Object source = event.getSource();
				if (source instanceof EditorArea)
				{
					final List<TypedObject> list = new ArrayList<TypedObject>();
					list.add(((EditorArea) source).getCurrentObject());
					// The editor's current object is unwrapped to its item model; the job is
					// replaced only if the first unwrapped item is an ImportCockpitCronJobModel,
					// but the mapping is reloaded either way.
					final List<ItemModel> unwrapItems = UISessionUtils.getCurrentSession().getTypeService().unwrapItems(list);
					if (CollectionUtils.isNotEmpty(unwrapItems) && unwrapItems.get(0) instanceof ImportCockpitCronJobModel)
					{
						this.setFentaTroCronJob((ImportCockpitCronJobModel) unwrapItems.get(0));
					}
					updateItems();
				}

				// The browser area is redrawn for every matching item change, whether or not the
				// mapping was reloaded.
				UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea().update();
			}
		}
		else if (event instanceof NewMappingStatusEvent)
		{
			this.setNewMapping(((NewMappingStatusEvent) event).isNewMappingStatus());
		}
	}

	/**
	 * Together with clone always throwing, this keeps the page from being copied.
	 */
	public boolean isDuplicatable()
	{
		return false;
	}

	/**
	 * Delivers the event synchronously to each registered acceptor in the set's iteration order.
	 */
	public void fireEvent(final CockpitEvent event)
	{
		for (final CockpitEventAcceptor cockpitEventAcceptor : acceptors)
		{
			cockpitEventAcceptor.onCockpitEvent(event);
		}
	}

	public void addCockpitEventAcceptor(final CockpitEventAcceptor acceptor)
	{
		this.acceptors.add(acceptor);
	}

	/**
	 * Removing any acceptor also unregisters this model from the current perspective, not only the
	 * given acceptor.
	 */
	public void removeCockpitEventAcceptor(final CockpitEventAcceptor acceptor)
	{
		LOG.debug("Desktop was removed! Cleaning up...");
		UISessionUtils.getCurrentSession().getCurrentPerspective().removeCockpitEventAcceptor(this);
		this.acceptors.remove(acceptor);
	}

	@Override
	public void onShow()
	{
		super.onShow();
		// The cast requires the current perspective to be a BaseUICockpitPerspective; showing the
		// mapping page collapses both the navigation and editor areas.
		final BaseUICockpitPerspective perspective = ((BaseUICockpitPerspective) UISessionUtils.getCurrentSession()
				.getCurrentPerspective());
		perspective.collapseNavigationArea();
		perspective.collapseEditorArea();
	}

	public void desktopRemoved(final Desktop desktop)
	{
		LOG.debug("Desktop was removed! Cleaning up...");
		// Drops this model from its own acceptors and from the perspective, so a removed desktop
		// no longer delivers events to it.
		removeCockpitEventAcceptor(this);
	}

	/**
	 * @return the newMapping
	 */
	public boolean isNewMapping()
	{
		return this.newMapping;
	}

	/**
	 * @param newMapping
	 *           the newMapping to set
	 */
	public void setNewMapping(final boolean newMapping)
	{
		this.newMapping = newMapping;
	}

	/**
	 * @return the sourceSection
	 */
	public DefaultBrowserSectionModel getSourceSectionModel()
	{
		return this.sourceSection;
	}
}
