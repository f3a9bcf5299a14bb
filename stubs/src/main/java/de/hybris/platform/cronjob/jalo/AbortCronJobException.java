/*
 * Stand-in for the host platform: a cron job run was aborted on request.
 */
package de.hybris.platform.cronjob.jalo;

public class AbortCronJobException extends Exception
{
	public AbortCronJobException(final String message)
	{
		super(message);
	}
}
