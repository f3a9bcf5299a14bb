/*
 * Checks that the log DAO returns only the logs of a job's current run, in the order and number
 * asked for, and that the service's text form of the logs refuses a count below one. setUp writes
 * one log, then sets and saves the job's start time, then writes three more logs. The pauses
 * between these steps keep the timestamps in that order, which puts the "earlier run" log before
 * the start time.
 */
package de.hybris.platform.importcockpit.daos.impl;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.cronjob.enums.JobLogLevel;
import de.hybris.platform.cronjob.jalo.CronJob;
import de.hybris.platform.cronjob.model.JobLogModel;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.daos.FentaTroCronJobLogDao;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.cronjob.impl.DefaultFentaTroCronJobService;
import de.hybris.platform.servicelayer.exceptions.SystemException;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;


public class DefaultFentaTroCronJobLogDaoTest
{
	private final FentaTroCronJobLogDao logDao = ServicelayerTestContext.getBean("fentaTroCronJobLogDao");
	private final DefaultFentaTroCronJobService cronJobService = ServicelayerTestContext.getBean("fentaTroCronJobService");
	private ImportCockpitCronJobModel cronJob;

	/** A job with one log of an earlier run, then started, then three logs. */
	@Before
	public void setUp() throws InterruptedException
	{
		final ModelService modelService = ServicelayerTestContext.getBean("modelService");
		cronJob = ServicelayerTestContext.createCronJob(null);
		// Logs are written through the jalo item that the model service returns for the job model.
		final CronJob jaloCronJob = modelService.getSource(cronJob);
		jaloCronJob.addLog("earlier run", null, JobLogLevel.INFO);
		Thread.sleep(5);
		// Saved so that the DAO's queries see a start time lying after the "earlier run" log and
		// before the three new ones.
		cronJob.setStartTime(new Date());
		modelService.save(cronJob);
		for (final String message : new String[]
		{ "first", "second", "third" })
		{
			Thread.sleep(2);
			jaloCronJob.addLog(message, null, JobLogLevel.INFO);
		}
	}

	@Test
	public void findsTheLogsOfTheCurrentRunInTheAskedOrderAndNumber()
	{
		// With a limit of 2 and true, the two oldest logs of the run come first, oldest first.
		assertThat(messages(logDao.findRecentLogsByCronJob(cronJob, 2, true))).containsExactly("first", "second");
		// Without those arguments all three come back newest first, and the "earlier run" log is
		// not among them.
		assertThat(messages(logDao.findRecentLogsByCronJob(cronJob))).containsExactly("third", "second", "first");
	}

	@Test
	public void logsAsTextRefuseACountBelowOne()
	{
		// With a count of 1 the text holds "first" and not "second".
		assertThat(cronJobService.getLogsAsText(cronJob, 1)).contains("first").excludes("second");
		try
		{
			cronJobService.getLogsAsText(cronJob, 0);
			// Reached only if a count of 0 returned text instead of throwing.
			org.junit.Assert.fail("a count of 0 must be refused");
		}
		catch (final SystemException e)
		{
			// expected
		}
	}

	/**
	 * Keeps the DAO's order, so containsExactly checks order as well as content.
	 */
	private static List<String> messages(final List<JobLogModel> logs)
	{
		final List<String> result = new ArrayList<>();
		for (final JobLogModel log : logs)
		{
			result.add(log.getMessage());
		}
		return result;
	}
}
