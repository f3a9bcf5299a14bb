/*
 * Stand-in for the host platform: the ImpEx import job. The ImpEx engine itself is host work and
 * is not rebuilt: a run lets the cron job extract its zip, logs which job media it imports and
 * finishes with success; an abort request ends it as aborted.
 */
package de.hybris.platform.impex.jalo.cronjob;

import de.hybris.platform.cronjob.jalo.AbortCronJobException;
import de.hybris.platform.cronjob.jalo.CronJob;
import de.hybris.platform.cronjob.jalo.Job;
import de.hybris.platform.impex.jalo.ImpExException;
import de.hybris.platform.impex.jalo.ImpExMedia;
import de.hybris.platform.jalo.SessionContext;


public class ImpExImportJob extends Job
{
	@Override
	public CronJob.CronJobResult performCronJob(final CronJob cronJob) throws AbortCronJobException
	{
		final SessionContext ctx = getSession().getSessionContext();
		if (Boolean.TRUE.equals(cronJob.getProperty(ctx, "requestAbort")))
		{
			throw new AbortCronJobException("abort requested");
		}
		final ImpExImportCronJob importCronJob = (ImpExImportCronJob) cronJob;
		try
		{
			importCronJob.extractZip();
		}
		catch (final ImpExException e)
		{
			cronJob.addLog(e.getMessage(), null, cronJob.getErrorLogLevel());
			return cronJob.getFinishedResult(false);
		}
		final ImpExMedia jobMedia = importCronJob.getJobMedia();
		cronJob.addLog("Importing job media " + (jobMedia == null ? null : jobMedia.getProperty(ctx, "code")), null,
				cronJob.getInfoLogLevel());
		return cronJob.getFinishedResult(true);
	}
}
