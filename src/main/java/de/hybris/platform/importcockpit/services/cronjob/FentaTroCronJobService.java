package de.hybris.platform.importcockpit.services.cronjob;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.cronjob.CronJobService;

import java.util.List;

public interface FentaTroCronJobService extends CronJobService
{
	/**
	 * The shown implementation removes the current job media and clears the import state before
	 * saving.
	 */
	void resetCronJob(ImportCockpitCronJobModel cronJobModel);

	void createJobMedia(ImportCockpitCronJobModel cronJobModel);

	/**
	 * The shown implementation returns false without running the job when it is not performable.
	 */
	boolean performFentaTroCronJobSecure(ImportCockpitCronJobModel cronJobModel);

	/**
	 * Returns list of recently modified cron jobs of {@link ImportCockpitCronJobModel} type.
	 * 
	 * @param itemCount
	 *           cron job items number limit
	 * @return list of the most recently modified cron jobs
	 */
	List<ImportCockpitCronJobModel> getRecentlyModifiedCronJobs(int itemCount);

	/**
	 * Returns list of all import cockpit cron jobs.
	 * 
	 * @return list of import cockpit cron jobs
	 */
	List<ImportCockpitCronJobModel> getFentaTroCronJobs();
}
