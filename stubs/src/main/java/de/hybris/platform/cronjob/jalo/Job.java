/*
 * Stand-in for the host platform: the jalo view of a job; it does the work of a cron job run.
 */
package de.hybris.platform.cronjob.jalo;

import de.hybris.platform.jalo.Item;


public abstract class Job extends Item
{
	public abstract CronJob.CronJobResult performCronJob(CronJob cronJob) throws AbortCronJobException;
}
