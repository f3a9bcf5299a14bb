/*
 * Stand-in for the host platform: the states of a cron job run.
 */
package de.hybris.platform.cronjob.enums;

public enum CronJobStatus
{
	UNKNOWN, RUNNING, FINISHED, ABORTED
}
