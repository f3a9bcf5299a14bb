package de.hybris.platform.importcockpit.wizzard.mapping;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.BrowserTestSupport;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The mapping wizard and the mapping editor it opens: a new Product mapping shows the job's CSV columns and Product's
 * attributes, validates, saves as and saves; a second job loads that mapping through the wizard.
 */
public class MappingWizardIT extends BrowserTestSupport
{
	@Test
	public void mapsAJobToANewProductMappingAndLoadsItForAnotherJob()
	{
		final ImportCockpitCronJobModel apples = ServicelayerTestContext.createCronJob(ServicelayerTestContext.createInputMedia(
				"code;name;ean\napple-1;Red apple;111\n", true));
		final ImportCockpitCronJobModel pears = ServicelayerTestContext.createCronJob(ServicelayerTestContext.createInputMedia(
				"code;name\npear-1;Pear\n", true));

		login();
		waitForText("welcomeLinkBtn", "Open the import jobs").click();
		editMapping(apples);
		waitForText("genericItemWizard", "New mapping").click();
		choose(0, "Product");
		choose(1, "Default-Staged");
		waitForText("genericItemWizard", "Done").click();

		visible("SourceHead", "3. name");
		visible("SourceHead", "2. ean");
		visible("TargetHead", "Product");
		visible("TargetHead", "ean");
		visible("mappingBrowserCaptionComponent", "Validate").click();
		visible("mappingContextSectionComponentTabpanelConsole", "MANDATORYLINE_MISSING:code");

		save("Save as", "apples-mapping");
		waitUntil(() -> apples.getMapping() != null && "apples-mapping".equals(apples.getMapping().getCode()));
		visible("browserTab", "Import jobs").click();
		visible("listView", "Product( Default:Staged | automatic )");

		visible("browserTab", apples.getCode()).click();
		save("Save", "");
		waitUntil(() -> (apples.getCode() + "_Mapping").equals(apples.getMapping().getCode()));

		visible("browserTab", "Import jobs").click();
		editMapping(pears);
		waitForText("genericItemWizard", "Load a mapping").click();
		choose(0, apples.getCode() + "_Mapping");
		waitForText("genericItemWizard", "Done").click();
		visible("SourceHead", "2. name");
		visible("TargetHead", "Product");
		assertThat(pears.getMapping()).isSameAs(apples.getMapping());
	}

	private static void editMapping(final ImportCockpitCronJobModel job)
	{
		visible(By.xpath("//tr[.//*[normalize-space(text())='" + job.getCode() + "']]//img[@title='Edit the mapping']")).click();
	}

	/** Picks the entry beginning with the text in the wizard's combobox of the index. */
	private static void choose(final int combobox, final String text)
	{
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> d.findElements(By
				.cssSelector(".genericItemWizard .z-combobox-btn")).size() > combobox);
		driver.findElements(By.cssSelector(".genericItemWizard .z-combobox-btn")).get(combobox).click();
		visible(By.xpath("//td[contains(@class,'z-combo-item-text') and starts-with(normalize-space(.),'" + text + "')]")).click();
	}

	private static void save(final String button, final String name)
	{
		visible("mappingBrowserCaptionComponent", button).click();
		final WebElement nameBox = visible(By.className("mappingSaveComponentTextbox"));
		nameBox.clear();
		nameBox.sendKeys(name);
		visible("z-messagebox-btn", "OK").click();
	}

	/** @return the shown element with the text inside an element of the style class (views of other browsers are hidden) */
	private static WebElement visible(final String sclass, final String text)
	{
		return visible(By.xpath("//*[contains(concat(' ',@class,' '),' " + sclass + " ')]/descendant-or-self::*[normalize-space(text())='"
				+ text + "']"));
	}

	private static WebElement visible(final By by)
	{
		return new WebDriverWait(driver, Duration.ofSeconds(20)).ignoring(StaleElementReferenceException.class).until(d -> d
				.findElements(by).stream()
				.filter(WebElement::isDisplayed).findFirst().orElse(null));
	}

	private static void waitUntil(final BooleanSupplier condition)
	{
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> Boolean.valueOf(condition.getAsBoolean()));
	}
}
