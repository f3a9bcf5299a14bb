package de.hybris.platform.importcockpit.components.welcomepage;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.BrowserTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Creating an import job: the welcome page's new job button opens the new-item wizard, which does not finish without a
 * CSV file; the uploaded CSV's rows, read in the chosen encoding, show in the new job's input table, and a trigger added
 * in the editor area becomes the job's next execution time.
 */
public class NewJobButtonWelcomePageComponentIT extends BrowserTestSupport
{
	private static final String WIZARD = "//*[contains(@class,'genericItemWizard')]";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createsAJobFromAnUploadedCsvAndSchedulesIt() throws Exception
	{
		final File csv = folder.newFile("fruit.csv");
		Files.write(csv.toPath(), "code;name\napple-1;Red apple\napple-2;Green apple\npear-1;Süße Birne\n".getBytes(StandardCharsets.ISO_8859_1));

		login();
		waitForText("newItem", "New import job").click();
		row(WIZARD, "Name *").sendKeys("fruit-import");
		new Select(waitFor(By.xpath(WIZARD + "//tr[.//*[normalize-space(text())='Encoding']]//select"))).selectByVisibleText("ISO-8859-1");
		waitForText("genericItemWizard", "Upload").click();
		// the upload dialog opens after the name was taken: without a file the job cannot be finished
		final WebElement uploadDialog = waitFor(By.tagName("iframe"));
		assertThat(driver.findElement(By.xpath(WIZARD + "//*[normalize-space(text())='Done']")).isDisplayed()).isFalse();
		driver.switchTo().frame(uploadDialog);
		driver.findElement(By.cssSelector("input[type=file]")).sendKeys(csv.getAbsolutePath());
		driver.findElement(By.cssSelector("input[type=submit]")).click();
		driver.switchTo().defaultContent();
		waitFor(By.xpath(WIZARD + "//*[normalize-space(text())='Done']")).click();

		waitForText("listView", "fruit-import").click();
		waitForText("jobContextTab", "Input table").click();
		waitForText("jobContextTabInputtable", "Süße Birne");
		assertThat(driver.findElements(By.cssSelector(".jobContextTabInputtable tr.z-list-item"))).hasSize(3);

		final WebElement date = waitFor(By.cssSelector(".editorArea .triggerUIEditor input"));
		date.sendKeys(Keys.chord(Keys.CONTROL, "a"), "2031-03-05 10:30");
		waitForText("editorArea", "Add").click();
		waitForText("triggerUIEditor", "31/03/05 - 10:30:00");
		// shown anew, the job's next execution time is the trigger's
		driver.navigate().refresh();
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(ExpectedConditions.attributeToBe(row("//*[contains(@class,'editorArea')]",
				"Next execution"), "value", "2031-03-05 10:30"));
	}

	private static WebElement row(final String scope, final String label)
	{
		return waitFor(By.xpath(scope + "//tr[contains(@class,'editorRow')][.//*[normalize-space(text())='" + label + "']]//input"));
	}
}
