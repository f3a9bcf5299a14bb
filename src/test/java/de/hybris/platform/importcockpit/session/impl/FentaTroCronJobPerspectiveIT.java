package de.hybris.platform.importcockpit.session.impl;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.BrowserTestSupport;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import org.junit.Test;
import org.openqa.selenium.By;

/**
 * The main page after login: the welcome page counts and names the jobs, the job list lists them, and a selected job's
 * CSV rows show in the input table tab of the job context.
 */
public class FentaTroCronJobPerspectiveIT extends BrowserTestSupport
{
	@Test
	public void showsTheJobsOnTheWelcomePageInTheListAndInTheContext()
	{
		final ImportCockpitCronJobModel apples = ServicelayerTestContext.createCronJob(ServicelayerTestContext.createInputMedia(
				"code;name\napple-1;Red apple\napple-2;Green apple\n", true));
		final ImportCockpitCronJobModel pears = ServicelayerTestContext.createCronJob(ServicelayerTestContext.createInputMedia(
				"code;name\npear-1;Pear\n", true));

		login();
		assertThat(waitFor(By.className("welcomeJobCount")).getText()).isEqualTo("2");
		waitForText("lastEditedJobs", apples.getCode());
		waitForText("lastEditedJobs", pears.getCode());

		waitForText("welcomeLinkBtn", "Open the import jobs").click();
		waitForText("listView", pears.getCode());
		waitForText("listView", apples.getCode()).click();
		waitForText("jobContextTab", "Input table").click();
		waitForText("jobContextTabInputtable", "Green apple");
	}
}
