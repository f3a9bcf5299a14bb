package de.hybris.platform.importcockpit.enums;

/**
 * Enumeration class for CronJob type.
 */
public enum CronJobActionType
{
	/**
	 * During start.
	 */
	Starting,

	/**
	 * Job was started.
	 */
	Started,

	/**
	 * During stop.
	 */
	Stopping,

	/**
	 * Job was stopped.
	 */
	Stopped
}
