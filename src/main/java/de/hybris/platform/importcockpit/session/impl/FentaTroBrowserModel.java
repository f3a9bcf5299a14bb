/*
 * Search browser over the FentaTroCronJob object template that also reacts to cockpit events. The
 * constructor registers it as an event acceptor on the perspective that is current at that moment,
 * and onClose unregisters it from the perspective that is current at close time. onCockpitEvent
 * dispatches each event: an item created from a NewItemSection or a start action shows or
 * refreshes the browser, a saved mapping refreshes it, and a delete request asks for confirmation,
 * broadcasts a RemovedJobEvent and deletes the model. A RemovedJobEvent is passed to every
 * available perspective. Both services are fetched lazily from Spring by bean name when they were
 * not injected.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.DefaultSearchBrowserModel;
import de.hybris.platform.cockpit.session.impl.NewItemSection;
import de.hybris.platform.core.PK;
import de.hybris.platform.importcockpit.components.contentbrowser.JobSearchContentBrowser;
import de.hybris.platform.importcockpit.enums.CronJobActionType;
import de.hybris.platform.importcockpit.events.impl.DeleteJobEvent;
import de.hybris.platform.importcockpit.events.impl.MappingSavedEvent;
import de.hybris.platform.importcockpit.events.impl.RemovedJobEvent;
import de.hybris.platform.importcockpit.events.impl.StartStopEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Messagebox;

/**
 * Search browser over FentaTroCronJob items. It listens to cockpit events on the perspective
 * that is current when it is constructed.
 */
public class FentaTroBrowserModel extends DefaultSearchBrowserModel
		implements CockpitEventAcceptor {

	private static final Logger LOG = Logger
			.getLogger(FentaTroBrowserModel.class);
	private ModelService modelService;

	/**
	 * Ensures that focusing triggers at most one area update over this browser's lifetime.
	 */
	private boolean cronJobsUpdated = false;
	private TypeService typeService;

	/**
	 * Needs a current UI session both for the type template and for the perspective it registers
	 * with.
	 */
	public FentaTroBrowserModel() {
		super(UISessionUtils.getCurrentSession().getTypeService()
				.getObjectTemplate("FentaTroCronJob"));
		UISessionUtils.getCurrentSession().getCurrentPerspective()
				.addCockpitEventAcceptor(this);
	}

	/**
	 * Falls back to the Spring bean "modelService" when no service was injected, and caches the
	 * result in the field.
	 */
	protected ModelService getModelService() {
		if (modelService == null) {
			modelService = (ModelService) SpringUtil
					.getBean("modelService");
		}
		return modelService;
	}

	@Required
	public void setModelService(final ModelService modelService) {
		this.modelService = modelService;
	}

	public TypeService getTypeService() {
		if (typeService == null) {
			typeService = (TypeService) SpringUtil
					.getBean("cockpitTypeService");
		}
		return typeService;
	}

	public AbstractContentBrowser createViewComponent() {
		return new JobSearchContentBrowser();
	}

	protected String getAllItemLabel() {
		return Labels.getLabel("fentatro.job.browser.label");
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event) {
		// An ItemChangedEvent counts only when its source is a NewItemSection, and a
		// StartStopEvent counts only for the Starting action. Other change or stop events fall
		// through to the later branches and are ignored unless they match one of those types.
		if ((event instanceof ItemChangedEvent
				&& ((event.getSource() instanceof NewItemSection)))
				|| (event instanceof StartStopEvent && CronJobActionType.Starting
						.equals(((StartStopEvent) event).getActionType()))) {
			onItemChangedEvent(event);
		} else if (event instanceof MappingSavedEvent) {
			onMappingSavedEvent(event);
		} else if (event instanceof DeleteJobEvent) {
			onDeleteJobEvent(event);
		} else if (event instanceof RemovedJobEvent) {
			// The job's PK is wrapped as a TypedObject and passed to every available perspective,
			// not only the current one, so each perspective can close views of the removed job.
			final List<UICockpitPerspective> perspectives = UISessionUtils
					.getCurrentSession().getAvailablePerspectives();
			final long pk = ((RemovedJobEvent) event).getPk();
			final TypedObject object = getTypeService().wrapItem(
					PK.fromLong(pk));
			for (final UICockpitPerspective perspective : perspectives) {
				perspective.handleItemRemoved(object);
			}
		}
	}

	@Override
	public void focus() {
		// Read before super.focus() so that it reflects the state from before this call. The
		// update runs only on the first change from unfocused to focused.
		final boolean wasFocused = isFocused();
		super.focus();
		if (!this.cronJobsUpdated && !wasFocused) {
			getArea().update();
			this.cronJobsUpdated = true;
		}
	}

	public void onClose() {
		LOG.debug("Desktop was removed! Cleaning up...");
		UISessionUtils.getCurrentSession().getCurrentPerspective()
				.removeCockpitEventAcceptor(this);
	}

	/**
	 * Returns the button the user pressed, or 0 if the box was interrupted. Because 0 does not
	 * equal Messagebox.YES, an interrupted dialog cancels the delete.
	 */
	private int showDeleteDialog() {
		int value = 0;
		try {
			value = Messagebox.show(Labels
					.getLabel("fentatro.perspective.job.delete.message"),
					Labels.getLabel("fentatro.perspective.job.delete.title"),
					Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
		} catch (final InterruptedException e) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Error to show delete dialog, " + e);
			} else {
				LOG.info("Error to show delete dialog, " + e.getMessage());
			}
		}
		return value;
	}

	/**
	 * Items are reloaded only when the browser is minimized, but the browser is brought into view
	 * whenever an area exists.
	 */
	protected void onItemChangedEvent(final CockpitEvent event) {
		if (getArea() != null) {
			if (getArea().isBrowserMinimized(this)) {
				updateItems();
			}
			getArea().show(this);
		}
	}

	protected void onMappingSavedEvent(final CockpitEvent event) {
		updateItems();
	}

	/**
	 * The delete runs only when the event carries a job and the user answers Yes. The
	 * RemovedJobEvent is broadcast before the model is removed, and the context items are cleared
	 * so the deleted job is no longer shown there. updateItems then reloads the list without the
	 * job.
	 */
	protected void onDeleteJobEvent(final CockpitEvent event) {
		final DeleteJobEvent deleteEvent = (DeleteJobEvent) event;
		final ImportCockpitCronJobModel currentCronJobModel = deleteEvent
				.getProcess();
		final int dialogValue = showDeleteDialog();
		if (currentCronJobModel != null && dialogValue == Messagebox.YES) {
			UISessionUtils
					.getCurrentSession()
					.sendGlobalEvent(
							new RemovedJobEvent(this, currentCronJobModel
									.getPk().getLongValue()), true);
			setContextItems(null, Collections.EMPTY_LIST);
			getModelService().remove(currentCronJobModel);
			updateItems();
		}
	}
	
}
