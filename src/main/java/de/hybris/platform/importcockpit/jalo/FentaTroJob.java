/*
 * Cron job performable for the import cockpit import. Spring beans are fetched from the Registry
 * application context when the job object is built. Each run converts the jalo cron job to its
 * model and resets it through the service. It then asks the service to create the job media. With
 * no media the run is logged as an error and finishes unsuccessfully. Otherwise the normal ImpEx
 * import in the superclass runs.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.core.Registry;
import de.hybris.platform.cronjob.jalo.AbortCronJobException;
import de.hybris.platform.cronjob.jalo.CronJob;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.util.localization.Localization;

import org.apache.log4j.Logger;

public class FentaTroJob extends GeneratedFentaTroJob
{
	public static final String INSTANCE_NAME = "FentaTro-ImportJob"; // NOSONAR
	private static final Logger LOG = Logger.getLogger(FentaTroJob.class);
	/**
	 * Looked up once per job instance, so the application context must be available when the job
	 * item is instantiated.
	 */
	private final transient ModelService modelService = (ModelService) Registry.getApplicationContext().getBean("modelService");

	private final transient FentaTroCronJobService fentaTroService = (FentaTroCronJobService) Registry
			.getApplicationContext().getBean("fentaTroCronJobService");

	@Override
	public CronJob.CronJobResult performCronJob(final CronJob cronJob) throws AbortCronJobException// NOSONAR
	{
		final ImportCockpitCronJobModel cronJobModel = modelService.get(cronJob);
		// Reset comes before media creation so that the null check below sees only the media
		// created in this run.
		fentaTroService.resetCronJob(cronJobModel);
		fentaTroService.createJobMedia(cronJobModel);

		// Read from the model after createJobMedia, so a null here means the service could not
		// build a media for this cron job.
		if (cronJobModel.getJobMedia() == null)
		{
			final String message = Localization.getLocalizedString("fentatro.importcockpitjob.invalid.error.message");
			// The message is written both to the cron job's own log at its error level and to the
			// class logger.
			cronJob.addLog(message, null, cronJob.getErrorLogLevel());
			FentaTroJob.LOG.error(message);
			// Ends the run as finished but failed, without calling the superclass import.
			return cronJob.getFinishedResult(false);
		}
		else
		{
			return super.performCronJob(cronJob);
		}
	}
}
