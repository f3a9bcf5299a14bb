/*
 * Builds and manages the import cockpit's browser area, which holds one job browser, an optional
 * welcome browser and one mapping browser per cron job. initialize runs once and sets up the job
 * browser, then the welcome browser if one was injected, and focuses one of them. openJobBrowser
 * and openMappingBrowserWithNewMapping either reuse a browser already in the area's list or append
 * a new one at the end and then call update(). The static helpers show modal ZK error boxes and
 * log, rather than propagate, an InterruptedException. The inner listener turns a selection in the
 * job browser into its context item.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.AdvancedBrowserModel;
import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.BrowserModelListener;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.AbstractBrowserArea;
import de.hybris.platform.cockpit.session.impl.DefaultSearchBrowserArea;
import de.hybris.platform.cockpit.session.impl.DefaultSearchContextBrowserModelListener;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.media.validation.MediaValidationResult;
import de.hybris.platform.importcockpit.services.media.validation.MediaValidationStatus;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;
import de.hybris.platform.importcockpit.wizzard.mapping.MappingWizard;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Messagebox;

public class FentaTroBrowserArea extends DefaultSearchBrowserArea {
	private static final Logger LOG = Logger
			.getLogger(FentaTroBrowserArea.class);
	/**
	 * Created while the area is being constructed, with this area passed to it, and handed out by
	 * getBrowserListener.
	 */
	private final BrowserModelListener browserModelListener = new MyBrowserModelListener(
			this);

	private AdvancedBrowserModel welcomeBrowserModel;

	private BrowserModel fentaTroBrowserModel;

	private MappingWizard mappingWizard;

	@Deprecated
	public static void showValidationFailedMessage() {
		try {
			Messagebox.show(
					Labels.getLabel("fentatro.jobbrowserarea.wizard.validation_failed.message"),
					Labels.getLabel("fentatro.jobbrowserarea.wizard.validation_failed.title"),
					Messagebox.ABORT, Messagebox.ERROR);
		} catch (InterruptedException e) {
			LOG.warn("Validation box got interrupted!", e);
		}
	}

	/**
	 * Chooses the message by validation status: WRONG_FILE_FORMAT gets its own file-format text,
	 * and every other status gets the generic validation-failed text.
	 */
	public static void showValidationFailedMessage(
			final MediaValidationResult validationResult) {
		try {
			switch (validationResult.getValidationStatus()) {
			case WRONG_FILE_FORMAT:
				Messagebox.show(
						Labels.getLabel("fentatro.validation.media.file.format.message"),
						Labels.getLabel("fentatro.validation.media.file.format.title"),
						Messagebox.ABORT, Messagebox.ERROR);
				// Without this return the switch would fall through into default and show a
				// second, generic box after the format box.
				return;
			default:
				Messagebox.show(
						Labels.getLabel("fentatro.jobbrowserarea.wizard.validation_failed.message"),
						Labels.getLabel("fentatro.jobbrowserarea.wizard.validation_failed.title"),
						Messagebox.ABORT, Messagebox.ERROR);
			}
		} catch (InterruptedException e) {
			LOG.warn("Validation box got interrupted!", e);
		}
	}

	@Deprecated
	public static void showNoCsvFileMessage() {
		try {
			Messagebox.show(
					Labels.getLabel("fentatro.jobbrowserarea.wizard.no_file.message"),
					Labels.getLabel("fentatro.jobbrowserarea.wizard.no_file.title"),
					Messagebox.ABORT, Messagebox.ERROR);
		} catch (InterruptedException e) {
			LOG.warn("Input box got interrupted!", e);
		}
	}

	private AdvancedBrowserModel getWelcomeBrowserModel() {
		return this.welcomeBrowserModel;
	}

	@Required
	public void setWelcomeBrowserModel(
			final AdvancedBrowserModel welcomeBrowserModel) {
		this.welcomeBrowserModel = welcomeBrowserModel;
	}

	/**
	 * Creates a job browser lazily if none was set, so callers of this getter never receive null.
	 */
	private BrowserModel getFentaTroBrowserModel() {
		if (this.fentaTroBrowserModel == null) {
			this.fentaTroBrowserModel = new FentaTroBrowserModel();
		}
		return this.fentaTroBrowserModel;
	}

	private void setFentaTroBrowserModel(
			final BrowserModel fentaTroBrowserModel) {
		this.fentaTroBrowserModel = fentaTroBrowserModel;
	}

	private MappingWizard getMappingWizard() {
		return this.mappingWizard;
	}

	@Required
	public void setMappingWizard(final MappingWizard mappingWizard) {
		this.mappingWizard = mappingWizard;
	}

	/**
	 * Registers the session listener and reuses the first browser already in the list as the job
	 * browser; with a null or empty list a new one is created. For example, with browsers [A, B],
	 * A becomes the job browser. The job browser is loaded before the welcome browser, and the
	 * welcome browser takes focus whenever it is present.
	 */
	public void initialize(final Map params) {
		if (!this.initialized) {
			UISessionUtils.getCurrentSession().addSessionListener(
					this.mySessionListener);
			if ((this.browsers == null) || this.browsers.isEmpty()) {
				setFentaTroBrowserModel(new FentaTroBrowserModel());
			} else {
				setFentaTroBrowserModel(this.browsers.get(0));
			}
			addVisibleBrowser(getFentaTroBrowserModel());
			getFentaTroBrowserModel().updateItems();

			// the welcome browser, if configured, is shown and focused next to the job browser
			if (getWelcomeBrowserModel() == null) {
				setFocusedBrowser(getFentaTroBrowserModel());
			} else {
				addVisibleBrowser(getWelcomeBrowserModel());
				setFocusedBrowser(getWelcomeBrowserModel());
				getWelcomeBrowserModel().updateItems();
			}
		}
		// Set after the guarded block, so a second call skips setup and the session listener is
		// not registered twice.
		this.initialized = true;
	}

	public BrowserModelListener getBrowserListener() {
		return this.browserModelListener;
	}

	@Override
	public boolean providesDefaultBrowser() {
		return true;
	}

	/**
	 * The new job browser has already loaded its items when it is returned.
	 */
	@Override
	public BrowserModel createNewDefaultBrowser() {
		final FentaTroBrowserModel jobBrowserModel = new FentaTroBrowserModel();
		jobBrowserModel.updateItems();
		return jobBrowserModel;
	}

	/**
	 * Scans the browsers in order and returns the first MappingBrowserModel whose cron job equals
	 * the given one. Browsers with no cron job are skipped, and null is returned when nothing
	 * matches.
	 */
	private MappingBrowserModel getMappingBrowserModelByCronJob(
			final ImportCockpitCronJobModel cronJob) {
		MappingBrowserModel ret = null;
		final List<BrowserModel> browsers = getBrowsers();

		for (final BrowserModel browser : browsers) {
			if (!(browser instanceof MappingBrowserModel)) {
				continue;
			}
			final MappingBrowserModel currentBrowser = (MappingBrowserModel) browser;
			final ImportCockpitCronJobModel currentCronJob = currentBrowser
					.getFentaTroCronJob();

			if ((currentCronJob == null) || !currentCronJob.equals(cronJob)) {
				continue;
			}

			ret = currentBrowser;
			break;
		}
		return ret;
	}

	/**
	 * Returns the first FentaTroBrowserModel in the area, or null if the list is null, empty or
	 * holds no job browser.
	 */
	private FentaTroBrowserModel getVisibleJobBrowserModel() {
		final List<BrowserModel> browsers = getBrowsers();
		if (!CollectionUtils.isEmpty(browsers)) {
			for (final BrowserModel browser : browsers) {
				if (browser instanceof FentaTroBrowserModel) {
					return (FentaTroBrowserModel) browser;
				}
			}
		}

		return null;
	}

	/**
	 * If a job browser exists it is only shown. Otherwise a fresh one is appended after all
	 * current browsers, at index size().
	 */
	public void openJobBrowser() {
		final FentaTroBrowserModel visibleJobBrowserModel = getVisibleJobBrowserModel();
		if (visibleJobBrowserModel == null) {
			final BrowserModel browserModel = createNewDefaultBrowser();
			addVisibleBrowser(getBrowsers().size(), browserModel);
			update();
		} else {
			show(visibleJobBrowserModel);
		}
	}

	/**
	 * A null mapping returns without any change. activeItem must wrap an
	 * ImportCockpitCronJobModel, because the cast is unchecked. isNewMapping is applied only to a
	 * browser created here, so an existing browser keeps its flag. In both cases the mapping is
	 * replaced and the browser is added at the end of the list.
	 */
	public void openMappingBrowserWithNewMapping(final TypedObject activeItem,
			final MappingModel mapping, final boolean isNewMapping) {
		if (mapping == null) {
			return;
		}

		final ImportCockpitCronJobModel fentaTroCronJobModel = ((ImportCockpitCronJobModel) activeItem
				.getObject());
		MappingBrowserModel mappingBrowserModel;

		if (getMappingBrowserModelByCronJob(fentaTroCronJobModel) == null) {
			mappingBrowserModel = createNewMappingBrowser(activeItem);
			mappingBrowserModel.setNewMapping(isNewMapping);
		} else {
			mappingBrowserModel = getMappingBrowserModelByCronJob(fentaTroCronJobModel);
		}

		if (mappingBrowserModel != null) {
			mappingBrowserModel.replaceMapping(mapping);
		}
		addVisibleBrowser(getBrowsers().size(), mappingBrowserModel);
		update();
	}

	/**
	 * activeItem must wrap an ImportCockpitCronJobModel.
	 */
	private MappingBrowserModel createNewMappingBrowser(
			final TypedObject activeItem) {
		// The model is initialized before updateItems loads its items, and it is returned already
		// filled.
		final MappingBrowserModel browserModel = new MappingBrowserModel(
				(ImportCockpitCronJobModel) activeItem.getObject());
		browserModel.initialize();
		browserModel.updateItems();
		return browserModel;
	}

	/**
	 * Requires an injected wizard. It is initialized with the item before it is shown, so it opens
	 * on that item.
	 */
	public void openMappingWizard(final TypedObject item) {
		getMappingWizard().initialize(item);
		getMappingWizard().show();
	}

	private class MyBrowserModelListener extends
			DefaultSearchContextBrowserModelListener {
		public MyBrowserModelListener(final AbstractBrowserArea area) {
			super(area);
		}

		/**
		 * The default handling runs first. For the job browser with at least one selected item,
		 * the first selection becomes the context item and the context is made visible. An empty
		 * selection leaves the context as it was.
		 */
		@Override
		public void selectionChanged(final BrowserModel browserModel) {
			super.selectionChanged(browserModel);
			if (browserModel instanceof FentaTroBrowserModel) {
				final FentaTroBrowserModel jobBrowserModel = (FentaTroBrowserModel) browserModel;
				if (!jobBrowserModel.getSelectedItems().isEmpty()) {

					jobBrowserModel.setContextItems(jobBrowserModel
							.getSelectedItems().get(0), null);
					jobBrowserModel.setContextVisible(true);
				}
			}
		}
	}
}
