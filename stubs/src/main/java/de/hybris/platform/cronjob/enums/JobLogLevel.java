/*
 * Stand-in for the host platform: the levels of a cron job's log entries.
 */
package de.hybris.platform.cronjob.enums;

public enum JobLogLevel
{
	DEBUG, INFO, WARNING, ERROR
}
