/*
 * Drives the cockpit wizard that attaches a mapping to an import cron job: either a stored mapping
 * is picked on the load page, or a new one is described on the target page. initialize must run
 * first, because every later step reads the cron job from the active item it stores. Pressing Done
 * makes doDone commit or lock the current page's choices. doAfterDone then opens the mapping
 * browser with the resulting mapping, and the isShow methods pick visible buttons from the current
 * page's state.
 */
package de.hybris.platform.importcockpit.wizzard.mapping;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UIBrowserArea;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.CreateContext;
import de.hybris.platform.cockpit.wizards.generic.AbstractGenericItemPage;
import de.hybris.platform.cockpit.wizards.generic.GenericItemWizard;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.DefaultMappingModel;
import de.hybris.platform.importcockpit.session.impl.FentaTroBrowserArea;
import de.hybris.platform.importcockpit.wizzard.mapping.page.MappingDecisionPage;
import de.hybris.platform.importcockpit.wizzard.mapping.page.MappingLoadPage;
import de.hybris.platform.importcockpit.wizzard.mapping.page.MappingTargetPage;
import de.hybris.platform.servicelayer.exceptions.ModelSavingException;
import de.hybris.platform.servicelayer.type.TypeService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

public class MappingWizard extends GenericItemWizard
{
	public static final Logger LOG = Logger.getLogger(MappingWizard.class);

	private TypedObject activeItem;

	private TypeService typeService;

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	protected TypeService getTypeService()
	{
		return typeService;
	}

	protected void setActiveItem(final TypedObject activeItem)
	{
		this.activeItem = activeItem;
	}

	protected TypedObject getActiveItem()
	{
		return activeItem;
	}

	/**
	 * The active item must wrap an ImportCockpitCronJobModel, or the cast below fails; its code
	 * becomes the wizard title, and the current page is cleared before the superclass initializes.
	 */
	public void initialize(final TypedObject activeItem)
	{
		this.createContext = new CreateContext(null, activeItem, null, UISessionUtils.getCurrentSession().getLanguageIso());
		setActiveItem(activeItem);
		setCurrentPage(null);
		final ImportCockpitCronJobModel cronJobModel = (ImportCockpitCronJobModel)activeItem.getObject();
		setTitle(cronJobModel.getCode());
		super.initialize(null, this.getPredefinedValues());
	}

	@Override
	public void doDone()
	{
		// On the load page the selected mapping is set on the cron job and saved at once; on the
		// target page both selectors are disabled so the choices read later in doAfterDone stay
		// fixed.
		if (getCurrentPage() instanceof MappingLoadPage)
		{
			final ImportCockpitCronJobModel cronJobModel = (ImportCockpitCronJobModel)getActiveItem().getObject();
			cronJobModel.setMapping(((MappingLoadPage)getCurrentPage()).getSelectedMapping());
			try
			{
				UISessionUtils.getCurrentSession().getModelService().save(cronJobModel);
			}
			catch (final ModelSavingException e)
			{
				// A failed save is not rethrown: refresh reloads the cron job's persisted state,
				// dropping the mapping just set, and the wizard still goes on to super.doDone.
				UISessionUtils.getCurrentSession().getModelService().refresh(cronJobModel);
				LOG.error(e);
			}
		}
		else if (getCurrentPage() instanceof MappingTargetPage)
		{
			((MappingTargetPage)getCurrentPage()).getTargetTypeSelector().setDisabled(true);
			((MappingTargetPage)getCurrentPage()).getCatalogVersionSelector().setDisabled(true);
		}

		super.doDone();
	}

	@Override
	public void doAfterDone(final AbstractGenericItemPage page)
	{
		super.doAfterDone(page);
		// If the browser area is not an FentaTroBrowserArea, nothing is opened and only an
		// error is logged.
		final UIBrowserArea browserArea = UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea();
		if (!(browserArea instanceof FentaTroBrowserArea))
		{
			LOG.error("Current browser area is not an instance of FentaTroBrowserArea!");
			return;
		}

		final FentaTroBrowserArea jobBrowserArea = (FentaTroBrowserArea)browserArea;
		if (page instanceof MappingLoadPage)
		{
			// The load page may finish without a new mapping, and then nothing is opened; this
			// path passes false, while the mapping built below passes true.
			final MappingModel newMapping = ((MappingLoadPage)page).getNewMapping();
			if (newMapping != null)
			{
				jobBrowserArea.openMappingBrowserWithNewMapping(getActiveItem(), newMapping, false);
			}
		}
		else if (page instanceof MappingTargetPage)
		{
			final MappingTargetPage mappingTargetPage = (MappingTargetPage)page;
			final ObjectType selectedTargetType = mappingTargetPage.getSelectedTargetType();
			final CatalogVersionModel selectedCatalogVersion = mappingTargetPage.getSelectedCatalogVersion();
			final boolean isCatalogVersionOption = mappingTargetPage.isManualCatalogVersionOption();
			final boolean isManualUniqueOption = mappingTargetPage.isManualUniqueOption();

			// The selected type is resolved to its composed type by code (a type with code Product
			// becomes the composed type Product), and the page's catalog version and both manual
			// options are copied onto the new mapping.
			final MappingModel newMapping = new DefaultMappingModel();
			newMapping.setBaseTypeModel(typeService.getComposedTypeForCode(selectedTargetType.getCode()));
			newMapping.setCatalogVersion(selectedCatalogVersion);
			newMapping.setCatalogVersionOption(isCatalogVersionOption);
			newMapping.setManualUniqueOption(isManualUniqueOption);

			jobBrowserArea.openMappingBrowserWithNewMapping(getActiveItem(), newMapping, true);
		}

	}

	/**
	 * Next is hidden on every page.
	 */
	public boolean isShowNext()
	{
		return false;
	}

	public boolean isShowDone()
	{
		final AbstractGenericItemPage currentPage = getCurrentPage();
		if (currentPage instanceof MappingTargetPage)
		{
			final MappingTargetPage mappingTargetPage = (MappingTargetPage)currentPage;
			// Done needs a target type, plus a catalog version when the type is a catalog item; a
			// catalog-item type with no version keeps Done hidden, while a non-catalog type with
			// no version shows it.
			if (mappingTargetPage.getSelectedTargetType() == null
					|| (mappingTargetPage.getSelectedCatalogVersion() == null && mappingTargetPage.isCatalogItem()))
			{
				return false;
			}
			return true;
		}
		else if (currentPage instanceof MappingLoadPage)
		{
			final MappingLoadPage mappingLoadPage = (MappingLoadPage)currentPage;
			if (mappingLoadPage.getSelectedMapping() == null)
			{
				return false;
			}
			return true;
		}

		return false;
	}

	public boolean isShowCancel()
	{
		return getCurrentPage() instanceof MappingDecisionPage;
	}

	public ImportCockpitCronJobModel getCronJobModel()
	{
		return (ImportCockpitCronJobModel)getActiveItem().getObject();
	}
}
