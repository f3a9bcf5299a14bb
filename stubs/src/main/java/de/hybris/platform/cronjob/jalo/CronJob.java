/*
 * Stand-in for the host platform: the jalo view of a cron job. addLog stores a job log item for
 * the run.
 */
package de.hybris.platform.cronjob.jalo;

import de.hybris.platform.cronjob.enums.CronJobStatus;
import de.hybris.platform.cronjob.enums.JobLogLevel;
import de.hybris.platform.cronjob.model.CronJobModel;
import de.hybris.platform.cronjob.model.JobLogModel;
import de.hybris.platform.jalo.Item;


public class CronJob extends Item
{
	/** The outcome of a run: a result and a status. */
	public static final class CronJobResult
	{
		private final de.hybris.platform.cronjob.enums.CronJobResult result;
		private final CronJobStatus status;

		public CronJobResult(final de.hybris.platform.cronjob.enums.CronJobResult result, final CronJobStatus status)
		{
			this.result = result;
			this.status = status;
		}

		public de.hybris.platform.cronjob.enums.CronJobResult getResult()
		{
			return result;
		}

		public CronJobStatus getStatus()
		{
			return status;
		}
	}

	public CronJobResult getFinishedResult(final boolean success)
	{
		return new CronJobResult(success ? de.hybris.platform.cronjob.enums.CronJobResult.SUCCESS
				: de.hybris.platform.cronjob.enums.CronJobResult.FAILURE, CronJobStatus.FINISHED);
	}

	public JobLogLevel getErrorLogLevel()
	{
		return JobLogLevel.ERROR;
	}

	public JobLogLevel getInfoLogLevel()
	{
		return JobLogLevel.INFO;
	}

	/** Stores a log entry of this cron job. */
	public void addLog(final String message, final Item reference, final JobLogLevel level)
	{
		final JobLogModel log = getModelService().create(JobLogModel.class);
		log.setCronJob((CronJobModel) getItemModel());
		log.setMessage(message);
		log.setLevel(level);
		getModelService().save(log);
	}
}
