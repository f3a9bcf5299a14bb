/*
 * Stand-in for the host platform: runs a cron job by handing its jalo item to its job's jalo
 * performCronJob, keeping status, result, start and end time on the model. A run in the
 * background gets a thread of its own; an abort request ends the run as aborted.
 */
package de.hybris.platform.servicelayer.cronjob.impl;

import de.hybris.platform.cronjob.enums.CronJobResult;
import de.hybris.platform.cronjob.enums.CronJobStatus;
import de.hybris.platform.cronjob.jalo.AbortCronJobException;
import de.hybris.platform.cronjob.jalo.CronJob;
import de.hybris.platform.cronjob.jalo.Job;
import de.hybris.platform.cronjob.model.CronJobModel;
import de.hybris.platform.cronjob.model.JobLogModel;
import de.hybris.platform.servicelayer.cronjob.CronJobService;
import de.hybris.platform.servicelayer.internal.service.AbstractBusinessService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.convert.converter.Converter;


public class DefaultCronJobService extends AbstractBusinessService implements CronJobService
{
	private static final Logger LOG = Logger.getLogger(DefaultCronJobService.class);

	private FlexibleSearchService flexibleSearchService;
	private final Converter<List<JobLogModel>, String> jobLogConverter = new JobLogConverter();

	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	protected Converter<List<JobLogModel>, String> getJobLogConverter()
	{
		return jobLogConverter;
	}

	@Override
	public void performCronJob(final CronJobModel cronJob)
	{
		performCronJob(cronJob, false);
	}

	@Override
	public void performCronJob(final CronJobModel cronJob, final boolean synchronous)
	{
		cronJob.setStatus(CronJobStatus.RUNNING);
		cronJob.setStartTime(new Date());
		cronJob.setEndTime(null);
		cronJob.setRequestAbort(null);
		getModelService().save(cronJob);
		if (synchronous)
		{
			run(cronJob);
		}
		else
		{
			new Thread(() -> run(cronJob), "cronjob-" + cronJob.getCode()).start();
		}
	}

	private void run(final CronJobModel cronJob)
	{
		CronJob.CronJobResult result;
		try
		{
			final Job job = getModelService().getSource(cronJob.getJob());
			result = job.performCronJob((CronJob) getModelService().getSource(cronJob));
		}
		catch (final AbortCronJobException e)
		{
			result = new CronJob.CronJobResult(CronJobResult.UNKNOWN, CronJobStatus.ABORTED);
		}
		catch (final RuntimeException e)
		{
			LOG.error("cron job " + cronJob.getCode() + " failed", e);
			result = new CronJob.CronJobResult(CronJobResult.ERROR, CronJobStatus.FINISHED);
		}
		cronJob.setStatus(result.getStatus());
		cronJob.setResult(result.getResult());
		cronJob.setEndTime(new Date());
		getModelService().save(cronJob);
	}

	@Override
	public boolean isPerformable(final CronJobModel cronJob)
	{
		return cronJob.getJob() != null && !isRunning(cronJob);
	}

	@Override
	public boolean isRunning(final CronJobModel cronJob)
	{
		return CronJobStatus.RUNNING.equals(cronJob.getStatus());
	}

	@Override
	public boolean isAbortable(final CronJobModel cronJob)
	{
		return isRunning(cronJob);
	}

	@Override
	public void requestAbortCronJob(final CronJobModel cronJob)
	{
		cronJob.setRequestAbort(Boolean.TRUE);
		getModelService().save(cronJob);
	}

	/**
	 * Only cron jobs whose status is RUNNING are found here. The platform's service also returns
	 * cron jobs whose status is RUNNINGRESTART, so restarted jobs are missing from this result.
	 */
	@Override
	public List<CronJobModel> getRunningOrRestartedCronJobs()
	{
		return flexibleSearchService.<CronJobModel> search("SELECT {pk} FROM {CronJob} WHERE {status} = ?status",
				Collections.singletonMap("status", CronJobStatus.RUNNING)).getResult();
	}

	@Override
	public String getLogsAsText(final CronJobModel cronJob)
	{
		return getJobLogConverter().convert(
				flexibleSearchService.<JobLogModel> search(
						"SELECT {pk} FROM {JobLog} WHERE {cronJob} = ?cronJob ORDER BY {creationtime} ASC",
						Collections.singletonMap("cronJob", cronJob)).getResult());
	}
}
