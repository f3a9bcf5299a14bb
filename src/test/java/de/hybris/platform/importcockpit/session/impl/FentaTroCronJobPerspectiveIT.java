package de.hybris.platform.importcockpit.session.impl;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.BrowserTestSupport;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import org.junit.Test;
import org.openqa.selenium.By;

/**
 * The main page after login: the welcome page counts and names the jobs (anew when shown again), the job list lists
 * them, and a selected job's CSV rows show in the input table tab of the job context; the welcome page's links open the
 * one job list, the tasks and the main menu's data language and user role menus.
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

		// shown again, the welcome page counts the jobs anew; its link shows the one job list
		final ImportCockpitCronJobModel plums = ServicelayerTestContext.createCronJob(ServicelayerTestContext.createInputMedia(
				"code;name\nplum-1;Plum\n", true));
		waitForText("browserTab", "Welcome, Administrator").click();
		waitForText("welcomeJobCount", "3");
		waitForText("lastEditedJobs", plums.getCode());
		waitForText("welcomeLinkBtn", "Open the import jobs").click();
		waitForText("listView", apples.getCode());
		assertThat(driver.findElements(By.className("browserTab"))).hasSize(2);

		// the tasks (none) and the main menu's data language and user role menus
		waitForText("browserTab", "Welcome, Administrator").click();
		assertThat(waitFor(By.className("welcomeTaskCount")).getText()).isEqualTo("0");
		waitForText("welcomeLinkBtn", "Open the tasks").click();
		waitForText("browserTab", "Tasks");
		waitForText("browserTab", "Welcome, Administrator").click();
		waitForText("welcomeLinkBtn", "Choose the data language").click();
		waitForText("z-menu-item", "Deutsch");
		waitForText("welcomeLinkBtn", "Show the user role").click();
		waitForText("z-menu-item", "admin");
	}
}
