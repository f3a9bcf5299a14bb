/*
 * Perspective for import cockpit cron jobs. onShow binds the editor area, builds the
 * FentaTroCronJob template list, runs a first search when the focused search browser has no result
 * yet, and reopens the active item in the editor. When a cron job is created, the perspective
 * opens it in the editor and refreshes the job browser. When an item is removed, it closes every
 * mapping browser bound to that cron job. Browser lookups by class return the first browser of
 * that kind in the area's list.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.SearchBrowserModel;
import de.hybris.platform.cockpit.session.UIBrowserArea;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.zkoss.zul.Menupopup;

/**
 * Perspective for managing import cockpit cron jobs and their mapping
 * browsers.
 */
public class FentaTroCronJobPerspective extends BaseUICockpitPerspective {

	private static final Logger LOG = Logger
			.getLogger(FentaTroCronJobPerspective.class);

	public void onShow() {
		getEditorArea().setManagingPerspective(this);
		createTemplateList("FentaTroCronJob");
		final BrowserModel browserModel = getBrowserArea().getFocusedBrowser();
		if (browserModel instanceof SearchBrowserModel) {
			final SearchBrowserModel searchBrowser = (SearchBrowserModel) browserModel;
			// Searches only when there is no result yet, starting at page 0, so returning to the
			// perspective keeps the existing result.
			if (searchBrowser.getResult() == null) {
				searchBrowser.updateItems(0);
			}
		}
		// Failures while loading the active item are logged instead of thrown, so the perspective
		// still shows.
		try {
			if (getActiveItem() != null) {
				activateItemInEditor(getActiveItem());
			}
		} catch (final Exception e) {
			LOG.warn("Error occurred when trying to load active item (Reason: '"
					+ e.getMessage() + "').", e);
		}
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event) {
		super.onCockpitEvent(event);
		// Beyond the default handling, only CREATED changes for items that wrap an
		// ImportCockpitCronJobModel are handled.
		if (event instanceof ItemChangedEvent
				&& ((ItemChangedEvent) event).getChangeType().equals(
						ItemChangedEvent.ChangeType.CREATED)) {
			final TypedObject item = ((ItemChangedEvent) event).getItem();
			if (item.getObject() instanceof ImportCockpitCronJobModel) {
				activateItemInEditor(item);
				getBrowserArea().update();
				final FentaTroBrowserModel jobBrowserModel = getJobBrowserModel();
				if (jobBrowserModel != null) {
					getBrowserArea().show(jobBrowserModel);
					jobBrowserModel.updateItems();
				}
			}
		}
	}

	@Override
	public void handleItemRemoved(final TypedObject object) {
		// the removed item stops being the active item, so it is not opened again
		super.handleItemRemoved(object);
		final List<BrowserModel> browsers = getBrowserArea().getBrowsers();
		final UIBrowserArea browserArea = getBrowserArea();
		// Matches are collected into a separate list before any browser is closed, so closing does
		// not change the list while it is being streamed. For example, with browsers [job,
		// mapping(A), mapping(B)], removing A closes only mapping(A). ObjectUtils.equals also
		// handles a mapping browser whose cron job is null.
		final Collection<BrowserModel> browserModels = browsers.stream()
				.filter(browserModel -> {
					return browserModel instanceof MappingBrowserModel
							&& ObjectUtils.equals(
									((MappingBrowserModel) browserModel)
											.getFentaTroCronJob(), object
											.getObject());
				}).collect(Collectors.toList());
		browserModels.stream().forEach(
				browserModel -> {
					browserArea.close(browserModel);
				});
	}

	@Override
	public boolean generateCreateMenuitems(final Menupopup menupopup,
			final boolean popup) {
		// Always reports true and adds nothing to the menupopup.
		return true;
	}

	/**
	 * @return the jobBrowserModel
	 */
	public FentaTroBrowserModel getJobBrowserModel() {
		return (FentaTroBrowserModel) getSpecificBrowserModel(FentaTroBrowserModel.class);
	}

	/**
	 * @return the mappingBrowserModel
	 */
	public MappingBrowserModel getMappingBrowserModel() {
		return (MappingBrowserModel) getSpecificBrowserModel(MappingBrowserModel.class);
	}

	/**
	 * Returns the first browser that is an instance of clazz, subclasses included, or null when
	 * none is in the area.
	 */
	private BrowserModel getSpecificBrowserModel(final Class clazz) {
		BrowserModel ret = null;
		final List<BrowserModel> browsers = getBrowserArea().getBrowsers();

		for (int i = 0; i < browsers.size(); i++) {
			final BrowserModel browserModel = browsers.get(i);
			if (clazz.isInstance(browserModel)) {
				ret = browserModel;
				break;
			}
		}

		return ret;
	}
}
