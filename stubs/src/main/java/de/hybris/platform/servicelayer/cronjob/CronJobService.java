/*
 * Stand-in for the host platform: runs cron jobs and tells their state.
 */
package de.hybris.platform.servicelayer.cronjob;

import de.hybris.platform.cronjob.model.CronJobModel;

import java.util.List;


public interface CronJobService
{
	/** Starts the cron job in the background. */
	void performCronJob(CronJobModel cronJob);

	void performCronJob(CronJobModel cronJob, boolean synchronous);

	boolean isPerformable(CronJobModel cronJob);

	boolean isRunning(CronJobModel cronJob);

	boolean isAbortable(CronJobModel cronJob);

	void requestAbortCronJob(CronJobModel cronJob);

	List<CronJobModel> getRunningOrRestartedCronJobs();

	String getLogsAsText(CronJobModel cronJob);
}
