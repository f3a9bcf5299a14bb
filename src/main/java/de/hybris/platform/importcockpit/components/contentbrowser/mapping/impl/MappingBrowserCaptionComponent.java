/*
 * Builds the toolbar shown above the mapping browser: an import-mode select box, a media zip
 * upload with a remove button, and validate, save, save-as and run-job buttons. update() clears
 * every child and rebuilds all controls from the browser model's current mapping and cron job, so
 * any change to the media, a saved mapping or a changed target type leads to a full rebuild.
 * initialize() registers the component as a cockpit event acceptor on the browser model, and
 * desktopRemoved() unregisters it. The mapping and validation services are injected, or looked up
 * from Spring by bean name on first use and then kept.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractBrowserComponent;
import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.importcockpit.components.dialog.impl.SaveMappingDlg;
import de.hybris.platform.importcockpit.enums.CronJobActionType;
import de.hybris.platform.importcockpit.enums.ImpexImportMode;
import de.hybris.platform.importcockpit.events.impl.MappingSavedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingValidatedEvent;
import de.hybris.platform.importcockpit.events.impl.StartStopEvent;
import de.hybris.platform.importcockpit.events.impl.TargetTypeChangedEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.mapping.validation.MappingModelValidationService;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Space;
import org.zkoss.zul.Span;

/**
 * {@link AbstractBrowserComponent} implementation which shows the {@link ImportCockpitCronJobModel} or to be more
 * specific its {@link ImpexImportMode}.
 */
public class MappingBrowserCaptionComponent extends AbstractBrowserComponent implements CockpitEventAcceptor,
		DesktopRemovalAwareComponent
{
	
	/**
	 * Logger class.
	 */
	private static final Logger LOG = Logger.getLogger(MappingBrowserCaptionComponent.class);
	
	/**
	 * The available action modi provided from the {@link de.hybris.platform.importcockpit.enums.ImpexImportMode}
	 * enumeration class.
	 */
	private final ImpexImportMode[] mappingModeArray;
	
	/**
	 * The browser model providing the current {@link MappingModel} and its cron job.
	 */
	private final transient MappingBrowserModel mappingBrowserModel;
	
	/**
	 * Used only by the run-job click handler to save the mapping before the job starts;
	 * getMappingService() fills it lazily when no setter injection happened.
	 */
	private transient FentaTroMappingService mappingService;
	
	private transient MappingModelValidationService modelValidationService;
	
	/**
	 * Replaced by a new instance on every update(), so updateMediaButton() always acts on the
	 * button currently in the toolbar.
	 */
	private Button removeMediaButton;
	
	/**
	 * The constructor stores the browser model and loads the available import modes.
	 * 
	 * @param model
	 *           the current section model
	 * @param parent
	 *           the content browser model
	 * 
	 * @see AbstractContentBrowser#createCaptionComponent()
	 */
	public MappingBrowserCaptionComponent(final MappingBrowserModel model, final AbstractContentBrowser parent)
	{
		super(model, parent);
		LOG.debug("constructing caption...");
		
		// initializes some loading variables
		mappingBrowserModel = model;
		// Snapshot of the enum constants; its order sets the order of the items in the mode select
		// box and the search order in the select handler.
		mappingModeArray = ImpexImportMode.values();
	}
	
	/**
	 * Falls back to the "fentaTroMappingService" bean when no service was injected, and
	 * caches it in the field.
	 */
	protected FentaTroMappingService getMappingService()
	{
		if (mappingService == null)
		{
			mappingService = (FentaTroMappingService) SpringUtil.getBean("fentaTroMappingService");
		}
		return mappingService;
	}
	
	@Required
	public void setMappingService(final FentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}
	
	/**
	 * Same lazy lookup as getMappingService(), here for the "mappingModelValidationService" bean.
	 */
	protected MappingModelValidationService getModelValidationService()
	{
		if (modelValidationService == null)
		{
			modelValidationService = (MappingModelValidationService) SpringUtil.getBean("mappingModelValidationService");
		}
		return modelValidationService;
	}
	
	@Required
	public void setModelValidationService(final MappingModelValidationService modelValidationService)
	{
		this.modelValidationService = modelValidationService;
	}
	
	/**
	 * Invoked when this component is initialized, modifying the sclass with the id 'mappingBrowserCaptionComponent'
	 */
	@Override
	public boolean initialize()
	{
		UITools.modifySClass(this, "mappingBrowserCaptionComponent", true);
		
		// Without this registration onCockpitEvent() is never called and the toolbar would not
		// rebuild after a save or a target type change; desktopRemoved() undoes it.
		this.mappingBrowserModel.addCockpitEventAcceptor(this);
		return update();
	}
	
	private MappingModel getMapping()
	{
		return mappingBrowserModel.getMapping();
	}
	
	/**
	 * Called on update, rebuilds the toolbar: the actionmode selector, the media upload and the action buttons.
	 * 
	 * @return always true
	 */
	@Override
	public boolean update()
	{
		// Clearing first keeps repeated updates from stacking duplicate controls; every widget is
		// recreated, so state held only in the old widgets, such as the open select box, is
		// dropped.
		getChildren().clear();
		
		this.appendChild(createModeSelectorSpan());
		this.appendChild(new Space());
		this.appendChild(new Label(Labels.getLabel("fentatro.mapping.toolbar.label.mediazip")));
		this.appendChild(new Space());
		this.appendChild(createMediaUploadComponent());
		this.appendChild(new Space());
		this.appendChild(createRemoveMediaButton());
		this.appendChild(new Space());
		this.appendChild(createValidateButton());
		this.appendChild(new Space());
		this.appendChild(createSaveButton());
		this.appendChild(new Space());
		this.appendChild(createSaveAsButton());
		this.appendChild(new Space());
		this.appendChild(createRunJobButton());
		
		return true;
	}
	
	private Button createRemoveMediaButton()
	{
		// The field must be set before updateMediaButton() below, which reads it to set the
		// disabled state.
		removeMediaButton = new Button(Labels.getLabel("fentatro.mapping.toolbar.label.remove_media"));
		removeMediaButton.setTooltiptext(Labels.getLabel("fentatro.mapping.toolbar.tooltip.remove_media"));
		
		updateMediaButton();
		
		removeMediaButton.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				// setMedia() already calls update(), which creates a fresh remove button, so the
				// following updateMediaButton() acts on that new button rather than the clicked
				// one.
				setMedia(null);
				updateMediaButton();
			}
		});
		return removeMediaButton;
	}
	
	private Button createValidateButton()
	{
		final Button button = new Button(Labels.getLabel("fentatro.mapping.toolbar.label.validate"));
		button.setTooltiptext(Labels.getLabel("fentatro.mapping.toolbar.tooltip.validate"));
		button.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				// Validates the current mapping against the browser model's cron job, then fires
				// MappingValidatedEvent so other acceptors on the model can refresh;
				// onCockpitEvent() here ignores that event, so the toolbar itself is not rebuilt.
				// The event source is the anonymous listener, not this component.
				getModelValidationService().validateMapping(getMapping(),
						mappingBrowserModel.getFentaTroCronJob());
				mappingBrowserModel.fireEvent(new MappingValidatedEvent(this));
			}
		});
		return button;
	}
	
	private Button createSaveButton()
	{
		final Button button = new Button(Labels.getLabel("fentatro.mapping.toolbar.label.save"));
		button.setTooltiptext(Labels.getLabel("fentatro.mapping.toolbar.tooltip.save"));
		button.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				// The same dialog serves save and save-as; the false flag here versus true in
				// createSaveAsButton() is the only difference. It is attached to the root of the
				// button's component tree so the modal window is not nested inside the toolbar.
				final SaveMappingDlg win = SaveMappingDlg.createWindow(getMapping(), mappingBrowserModel, false);
				win.setParent(button.getRoot());
				win.doModal();
			}
			
		});
		return button;
	}
	
	private Button createSaveAsButton()
	{
		final Button button = new Button(Labels.getLabel("fentatro.mapping.toolbar.label.saveas"));
		button.setTooltiptext(Labels.getLabel("fentatro.mapping.toolbar.tooltip.saveas"));
		button.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				// The true flag makes SaveMappingDlg act as save-as; everything else matches
				// createSaveButton().
				final SaveMappingDlg win = SaveMappingDlg.createWindow(getMapping(), mappingBrowserModel, true);
				win.setParent(button.getRoot());
				win.doModal();
			}
		});
		return button;
	}
	
	
	
	/**
	 * Creates a {@link Span} with a {@link Listbox} inside, which represents the import mode of the current
	 * {@link MappingModel}.
	 * 
	 * @return a span with the actionmode selector
	 */
	private Span createModeSelectorSpan()
	{
		final Span span = new Span();
		UITools.modifySClass(span, "mappingBrowserCaptionComponentActionmodeSpan", true);
		span.appendChild(new Label(Labels.getLabel("fentatro.mapping.toolbar.label.actionmode")));
		span.appendChild(new Label("   "));
		final Listbox listbox = new Listbox();
		listbox.setParent(span);
		listbox.setTooltiptext(Labels.getLabel("fentatro.mapping.toolbar.tooltip.actionmode"));
		listbox.setMold("select");
		UITools.modifySClass(listbox, "mappingBrowserCaptionComponentActionmode", true);
		// Each mode becomes an item labelled with its enum name, and the item whose name equals
		// the mapping's current mode is selected; for modes [A, B, C] and a mapping in B, the item
		// at index 1 is selected. getImpexImportMode() is dereferenced here, so the mapping must
		// already have a mode.
		for (final ImpexImportMode value : mappingModeArray)
		{
			addListItem(listbox, value.name());
			if (StringUtils.equals(value.name(), getMapping().getImpexImportMode().name()))
			{
				// The item just added is always the last one, at index getItemCount() - 1.
				listbox.getItemAtIndex(listbox.getItemCount() - 1).setSelected(true);
			}
		}
		
		addOnSelectEventHandlerMode(listbox);
		
		return span;
	}
	
	private void addOnSelectEventHandlerMode(final Listbox listBox)
	{
		listBox.addEventListener(Events.ON_SELECT, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (event instanceof SelectEvent)
				{
					// The break at the end of the loop body means only the first selected item is
					// ever looked at, which matches the single-selection "select" mold.
					for (final Iterator it = ((SelectEvent) event).getSelectedItems().iterator(); it.hasNext();)
					{
						final String selectedLabel = ((Listitem) it.next()).getLabel();
						
						for (final ImpexImportMode importMode : mappingModeArray)
						{
							// Sits inside the inner loop, so a blank label throws on the first
							// mode checked, as long as the enum has at least one constant.
							if (StringUtils.isBlank(selectedLabel))
							{
								throw new IllegalStateException("Action impexImportMode is null!");
							}
							
							// Item labels are the enum names set in createModeSelectorSpan(), so a
							// name match recovers the mode; a label matching no mode leaves the
							// mapping unchanged.
							if (selectedLabel.equals(importMode.name()))
							{
								LOG.debug(new StringBuilder("Update the model, ImpexImportMode is ").append(importMode.name()).toString());
								getMapping().setImpexImportMode(importMode);
								break;
							}
						}
						
						break;
					}
				}
			}
		});
	}
	
	private Listitem addListItem(final Listbox listbox, final String label)
	{
		final Listitem listitem = new Listitem(label);
		listitem.setParent(listbox);
		return listitem;
	}
	
	/**
	 * Creates the file upload editor for the media zip of the cron job.
	 * 
	 * @return the UI component which shows and uploads the media zip.
	 */
	private Component createMediaUploadComponent()
	{
		final UISession currentSession = UISessionUtils.getCurrentSession();
		final TypeService cockpitTypeService = currentSession.getTypeService();
		final PropertyDescriptor propertyDescriptor = cockpitTypeService.getPropertyDescriptor("FentaTroCronJob.mediasMedia");
		final UIEditor uiEditor = EditorHelper.getUIEditor(propertyDescriptor, "fileUploader");
		// wrapItem() is called even when the cron job has no media, so the check below replaces
		// the result with null to give the editor no initial value.
		TypedObject initialValue = cockpitTypeService.wrapItem(getFentaTroCronJobModel().getMediasMedia());
		
		// required to end up with null instead of empty typedobject
		if (!hasMedia())
		{
			initialValue = null;
		}
		// Only values that are MediaModel instances reach the cron job; any other value passed to
		// valueChanged, null included, is ignored here, so removal happens through the remove
		// button instead.
		final HtmlBasedComponent viewComponent = uiEditor.createViewComponent(initialValue, Collections.emptyMap(),
				new EditorListener()
				{

					@Override
					public void valueChanged(final Object value)
					{
						if (value instanceof MediaModel)
						{
							// setMedia() triggers update(), which also rebuilds this upload
							// component from the new cron job value.
							setMedia((MediaModel) value);
							updateMediaButton();
						}
					}

					@Override
					public void actionPerformed(final String actionCode)
					{
						LOG.debug("~~~~~~~~~~~~~ renderMediaUpload() : actionPerformed");
					}

				});
		// Inline display keeps the editor on the same row as the other toolbar controls.
		UITools.modifyStyle(viewComponent, "display", "inline");

		viewComponent.setTooltiptext(Labels.getLabel("fentatro.mapping.toolbar.tooltip.mediazipupload"));
		return viewComponent;
	}
	
	/**
	 * @return a button, that saves the mapping and starts the execution of the FentaTroCronJob, which actually does
	 *         the import. It is only visible for a saved, valid mapping.
	 */
	private Button createRunJobButton()
	{
		final Button button = new Button(Labels.getLabel("fentatro.mapping.toolbar.label.runjob"));
		button.setTooltiptext(Labels.getLabel("fentatro.mapping.toolbar.tooltip.runjob"));
		UITools.modifySClass(button, "btncreatenew", true);
		UITools.modifySClass(button, "runJobButton", true);
		// Visible only when the mapping is not new, the cron job reports a valid mapping, and the
		// cron job has a mapping, whose code the click handler needs; getFentaTroCronJob() is
		// dereferenced, so the browser model must hold a cron job.
		button.setVisible(!mappingBrowserModel.isNewMapping()
				&& mappingBrowserModel.getFentaTroCronJob().isMappingValid()
				&& mappingBrowserModel.getFentaTroCronJob().getMapping() != null);
		
		addOnClickEventHandlerRunJob(button);
		
		return button;
	}
	
	private void addOnClickEventHandlerRunJob(final Button button)
	{
		button.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				final ImportCockpitCronJobModel fentaTroCronJobModel = getFentaTroCronJobModel();
				
				try
				{
					// Saves the mapping being edited under the code of the mapping already on the
					// cron job. Any exception, whatever its cause, is reported with the
					// code-not-unique message and stops the handler before the job is run.
					getMappingService().validateAndSaveMapping(getMapping(), fentaTroCronJobModel.getMapping().getCode(),
							fentaTroCronJobModel);
				}
				catch (final Exception e)
				{
					final String message = Labels.getLabel("importcockpitmapping.save.error.codenotunique.message");
					final String title = Labels.getLabel("importcockpitmapping.save.error.codenotunique.title");
					LOG.error(message, e);
					Messagebox.show(message, title, Messagebox.OK, Messagebox.ERROR);
					// a mapping that was not saved is not run
					return;
				}
				
				// Looked up from Spring on each click instead of being kept in a field like the
				// other services.
				final FentaTroCronJobService service = (FentaTroCronJobService) SpringUtil
						.getBean("fentaTroCronJobService");
				// When the job is not performable the click does nothing further and gives no
				// feedback. Otherwise the global Starting event is sent before performCronJob() so
				// listeners see the start before the job runs.
				if (service.isPerformable(fentaTroCronJobModel))
				{
					UISessionUtils.getCurrentSession().sendGlobalEvent(
							new StartStopEvent(this, fentaTroCronJobModel, CronJobActionType.Starting, new Date()));
					
					service.performCronJob(fentaTroCronJobModel);
				}
			}
		});
	}
	
	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		// Both events can change what the toolbar shows, for instance the run-job button's
		// visibility after a save; every other event is ignored.
		if (event instanceof MappingSavedEvent || event instanceof TargetTypeChangedEvent)
		{
			update();
		}
	}
	
	/**
	 * Left empty, as are the item, selection and resize callbacks below, because the toolbar holds
	 * no per-item state and is rebuilt only through update().
	 */
	@Override
	public void setActiveItem(final TypedObject item)
	{
	}
	
	@Override
	public void updateActiveItems()
	{
	}
	
	@Override
	public void updateSelectedItems()
	{
	}
	
	@Override
	public void updateItem(final TypedObject item, final Set affectedAttributes)
	{
	}
	
	@Override
	public void resize()
	{
	}
	
	@Override
	public void desktopRemoved(final Desktop desktop)
	{
		LOG.debug("Desktop was removed! Cleaning up...");
		// Removes the acceptor added in initialize(), so the browser model no longer delivers
		// events to, or keeps a reference to, a component whose desktop is gone.
		this.mappingBrowserModel.removeCockpitEventAcceptor(this);
	}
	
	/**
	 * Writes the media onto the cron job, then rebuilds the whole toolbar so the upload view and
	 * the remove button match the new value.
	 */
	private void setMedia(final MediaModel newValueModel)
	{
		getFentaTroCronJobModel().setMediasMedia(newValueModel);
		update();
	}
	
	private boolean hasMedia()
	{
		if (getFentaTroCronJobModel().getMediasMedia() != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private void updateMediaButton()
	{
		// The remove button is disabled exactly when the cron job has no media, so clicking it
		// never clears an already empty value.
		removeMediaButton.setDisabled(!hasMedia());
	}
	
	private ImportCockpitCronJobModel getFentaTroCronJobModel()
	{
		return mappingBrowserModel.getFentaTroCronJob();
	}
}
