/*
 * Declares job log lookups for one import cockpit cron job, with an overload that can cap the
 * count and choose the sort direction.
 */
package de.hybris.platform.importcockpit.daos;

import de.hybris.platform.cronjob.model.JobLogModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import java.util.List;

public interface FentaTroCronJobLogDao
{
	List<JobLogModel> findRecentLogsByCronJob(ImportCockpitCronJobModel cronJob);

	List<JobLogModel> findRecentLogsByCronJob(ImportCockpitCronJobModel cronJob, int numberOfLogs, boolean chronological);
}
