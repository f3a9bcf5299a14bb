package de.hybris.platform.importcockpit.components.listview.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.BrowserTestSupport;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;

import java.time.Duration;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;


/**
 * The job list's row actions: the play icon runs a job with a CSV and a valid saved mapping (the job history in the
 * navigation area follows the run, the ImpEx tab then shows the script), the delete icon removes a job once the user
 * confirms (also from the editor area, which does not open it again after a reload).
 */
public class JobListActionsIT extends BrowserTestSupport
{
	@Test
	public void aStartedJobShowsInTheHistoryUntilItStopsAndItsImpexTabShowsTheScript()
	{
		// enough rows for the run to last beyond the main page's once-a-second look at the running jobs
		final StringBuilder csv = new StringBuilder("code;name;category\n");
		for (int i = 0; i < 150000; i++)
		{
			csv.append('P').append(i).append(";Shirt;c1\n");
		}
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia(csv.toString(), true));
		((FentaTroMappingService) ServicelayerTestContext.getBean("fentaTroMappingService")).validateAndSaveMapping(
				createProductMapping(), "Shirts", job);

		openJobList();
		waitFor(By.className("z-west-exp")).click();
		waitFor(action(job, "job_play")).click();
		waitForText("importJobHistoryItem", job.getCode());
		final String history = "//*[contains(@class,'importJobHistoryItem')][.//*[starts-with(normalize-space(text()),'%s at ')]]";
		new WebDriverWait(driver, Duration.ofSeconds(60)).until(ExpectedConditions.visibilityOfElementLocated(By.xpath(String
				.format(history + "/following::*" + history, "Started", "Stopped"))));

		waitForText("listView", job.getCode()).click();
		waitForText("jobContextTab", "ImpEx").click();
		assertThat(waitFor(By.className("jobContextTabImpex")).getAttribute("value")).contains(
				"INSERT_UPDATE Product;code[unique=true];name[lang=en]");
	}

	@Test
	public void aJobIsDeletedOnlyWhenTheUserSaysYes()
	{
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code\nP1\n", true));

		openJobList();
		waitForText("listView", job.getCode()).click();
		waitForText("editorAreaCaption", "FentaTroCronJob: " + job.getCode());
		waitFor(action(job, "cnt_elem_remove_action")).click();
		waitForText("z-messagebox-btn", "No").click();
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(ExpectedConditions.invisibilityOfElementLocated(By
				.className("z-messagebox-btn")));
		waitFor(action(job, "cnt_elem_remove_action")).click();
		waitForText("z-messagebox-btn", "Yes").click();
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(ExpectedConditions.invisibilityOfElementLocated(action(job,
				"cnt_elem_remove_action")));
		// nor does the editor area open it again on a reload
		driver.navigate().refresh();
		waitForText("browserTab", "Import jobs");
		assertThat(driver.findElements(By.className("editorAreaCaption"))).isEmpty();
	}

	/** Signs in to a new session and shows the browser area's job list. */
	private static void openJobList()
	{
		driver.manage().deleteAllCookies();
		login();
		waitForText("browserTab", "Import jobs").click();
	}

	/** @return the row action of the job whose image is the named one */
	private static By action(final ImportCockpitCronJobModel job, final String image)
	{
		return By.xpath("//tr[contains(@class,'z-list-item')][.//*[normalize-space(text())='" + job.getCode()
				+ "']]//img[contains(@src,'/" + image + ".png')]");
	}
}
