/*
 * Handles import cockpit cron jobs on top of the platform's default cron job service. resetCronJob
 * and createJobMedia prepare a job: the first removes its job media and clears its import state,
 * the second builds fresh job media from the job through the impex generation service.
 * performFentaTroCronJobSecure starts a job only after isPerformable confirms it has input media
 * and a mapping that loads and validates with OK status. Log text and job lookups are delegated to
 * the two DAOs. All collaborators are set through setters, and all but the log DAO are marked
 * @Required.
 */
package de.hybris.platform.importcockpit.services.cronjob.impl;

import de.hybris.platform.cronjob.model.CronJobModel;
import de.hybris.platform.cronjob.model.JobLogModel;
import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.importcockpit.daos.FentaTroCronJobDao;
import de.hybris.platform.importcockpit.daos.FentaTroCronJobLogDao;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;
import de.hybris.platform.importcockpit.services.impex.ImpExMediaGenerationService;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.mapping.validation.MappingModelValidationService;
import de.hybris.platform.importcockpit.validation.impl.ValidationResult;
import de.hybris.platform.servicelayer.cronjob.impl.DefaultCronJobService;
import de.hybris.platform.servicelayer.exceptions.SystemException;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;

/**
 * Default implementation for {@link FentaTroCronJobService}.
 * 
 * 
 */
public class DefaultFentaTroCronJobService extends DefaultCronJobService implements FentaTroCronJobService
{
	private transient FentaTroMappingService fentaTroMappingService;
	private transient ImpExMediaGenerationService impexGenerationService;

	private transient FentaTroCronJobDao fentaTroCronJobDao;
	private transient MappingModelValidationService modelValidationService;
	private transient FentaTroCronJobLogDao fentaTroCronJobLogDao;

	@Required
	public void setImpexGenerationService(final ImpExMediaGenerationService impexGenerationService)
	{
		this.impexGenerationService = impexGenerationService;
	}

	protected ImpExMediaGenerationService getImpExGenerationService()
	{
		return this.impexGenerationService;
	}

	protected MappingModelValidationService getModelValidationService()
	{
		return this.modelValidationService;
	}

	@Required
	public void setModelValidationService(final MappingModelValidationService modelValidationService)
	{
		this.modelValidationService = modelValidationService;
	}

	@Override
	public void resetCronJob(final ImportCockpitCronJobModel cronJobModel)
	{
		// The old media model is removed before its reference is cleared, and a single save at the
		// end persists every field change together.
		if (cronJobModel.getJobMedia() != null)
		{
			getModelService().remove(cronJobModel.getJobMedia());
			cronJobModel.setJobMedia(null);
		}
		cronJobModel.setExternalDataCollection(null);
		cronJobModel.setWorkMedia(null);
		cronJobModel.setValueCount(null);
		cronJobModel.setLastSuccessfulLine(null);
		// Each reset turns these three import options back on, whatever they were before.
		cronJobModel.setEnableCodeExecution(Boolean.TRUE);
		cronJobModel.setUnzipMediasMedia(Boolean.TRUE);
		cronJobModel.setEnableHmcSavedValues(Boolean.TRUE);
		getModelService().save(cronJobModel);
	}

	@Override
	public void createJobMedia(final ImportCockpitCronJobModel cronJobModel)
	{

		// The new media only replaces the reference; any earlier job media is removed only by
		// resetCronJob, so call that first when regenerating.
		final ImpExMediaModel jobMediaModel = getImpExGenerationService().generateImportImpExMedia(cronJobModel);

		cronJobModel.setJobMedia(jobMediaModel);
		getModelService().save(cronJobModel);
	}

	@Override
	public boolean isPerformable(final CronJobModel cronJob)
	{
		// Any other cron job type is never performable here, so the cast below is always valid.
		if (!(cronJob instanceof ImportCockpitCronJobModel))
		{
			return false;
		}
		final ImportCockpitCronJobModel fentaTroCronJob = (ImportCockpitCronJobModel) cronJob;
		if (fentaTroCronJob.getInputMedia() == null)
		{
			return false;
		}
		// The checks run in order and any failure falls through to false: no mapping, a mapping
		// that fails to load, a null validation result or any status other than OK. Only when all
		// pass does the inherited check decide.
		if (fentaTroCronJob.getMapping() != null)
		{
			final MappingModel mapping = getFentaTroMappingService().loadMapping(fentaTroCronJob);
			if (mapping != null)
			{
				final ValidationResult validationResult = getModelValidationService().validateMapping(mapping, fentaTroCronJob);
				if (validationResult != null && ValidationResult.ValidationStatus.OK.equals(validationResult.getStatus()))
				{
					return super.isPerformable(cronJob);
				}
			}
		}
		return false;
	}

	@Override
	public boolean performFentaTroCronJobSecure(final ImportCockpitCronJobModel cronJobModel)
	{
		if (isPerformable(cronJobModel))
		{
			// A return of true means only that the checks passed and the run was requested; it
			// does not report how the job ended.
			performCronJob(cronJobModel, false);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The cast assumes an import cockpit job, and the result is capped at the 500 most recent log
	 * entries.
	 */
	@Override
	public String getLogsAsText(final CronJobModel cronJobModel)
	{
		// by default returns the last 500 logs
		final List<JobLogModel> logs = fentaTroCronJobLogDao.findRecentLogsByCronJob(
				(ImportCockpitCronJobModel) cronJobModel, 500, true);
		return getJobLogConverter().convert(logs);
	}

	public String getLogsAsText(final CronJobModel cronJobModel, final int count)
	{
		// A count of zero or less throws a SystemException before the DAO is queried; for example,
		// a count of 0 fails, while 1 returns the single latest entry.
		if (count <= 0)
		{
			throw new SystemException("Provided count should be more than 0");
		}
		final List<JobLogModel> logs = fentaTroCronJobLogDao.findRecentLogsByCronJob(
				(ImportCockpitCronJobModel) cronJobModel, count, true);
		return getJobLogConverter().convert(logs);
	}

	/**
	 * itemCount is passed to the DAO unchecked, so any limit rule is the DAO's.
	 */
	@Override
	public List<ImportCockpitCronJobModel> getRecentlyModifiedCronJobs(final int itemCount)
	{
		return getFentaTroCronJobDao().findRecentlyModifiedCronJobs(itemCount);
	}

	@Override
	public List<ImportCockpitCronJobModel> getFentaTroCronJobs()
	{
		return getFentaTroCronJobDao().findFentaTroCronJobs();
	}

	protected FentaTroMappingService getFentaTroMappingService()
	{
		return this.fentaTroMappingService;
	}

	@Required
	public void setFentaTroMappingService(final FentaTroMappingService fentaTroMappingService)
	{
		this.fentaTroMappingService = fentaTroMappingService;
	}

	protected FentaTroCronJobDao getFentaTroCronJobDao()
	{
		return this.fentaTroCronJobDao;
	}

	@Required
	public void setFentaTroCronJobDao(final FentaTroCronJobDao fentaTroCronJobDao)
	{
		this.fentaTroCronJobDao = fentaTroCronJobDao;
	}

	public FentaTroCronJobLogDao getFentaTroCronJobLogDao()
	{
		return this.fentaTroCronJobLogDao;
	}

	public void setFentaTroCronJobLogDao(final FentaTroCronJobLogDao fentaTroCronJobLogDao)
	{
		this.fentaTroCronJobLogDao = fentaTroCronJobLogDao;
	}
}
