/*
 * Stand-in for the host platform: data access for cron jobs.
 */
package de.hybris.platform.servicelayer.cronjob;

public interface CronJobDao
{
	// no finder is called by the extension
}
