/*
 * Checks the cron job service's list of recently modified jobs and its full job list on two jobs
 * created a few milliseconds apart. Saving the older job again after the pauses makes it the one
 * modified last. The expected order older, newer therefore shows ordering by modification time,
 * not creation time.
 */
package de.hybris.platform.importcockpit.daos.impl;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;
import de.hybris.platform.servicelayer.model.ModelService;

import org.junit.Test;


public class DefaultFentaTroCronJobDaoTest
{
	private final FentaTroCronJobService cronJobService = ServicelayerTestContext.getBean("fentaTroCronJobService");

	@Test
	public void recentlyModifiedJobsComeNewestFirstAndAtMostTheAskedNumber() throws InterruptedException
	{
		final ImportCockpitCronJobModel older = ServicelayerTestContext.createCronJob(null);
		// The pauses keep the creation and save times of the two jobs distinct, so their order is
		// fixed.
		Thread.sleep(5);
		final ImportCockpitCronJobModel newer = ServicelayerTestContext.createCronJob(null);
		Thread.sleep(5);
		((ModelService) ServicelayerTestContext.getBean("modelService")).save(older);

		// A limit of 2 cuts off any job modified before these two.
		assertThat(cronJobService.getRecentlyModifiedCronJobs(2)).containsExactly(older, newer);
		// Only membership is checked, since the full list may also hold jobs made elsewhere.
		assertThat(cronJobService.getFentaTroCronJobs()).contains(older, newer);
	}
}
