/*
 * Stand-in for the host platform: the results of a cron job run.
 */
package de.hybris.platform.cronjob.enums;

public enum CronJobResult
{
	UNKNOWN, SUCCESS, FAILURE, ERROR
}
