package de.hybris.platform.importcockpit.components.mappingview.impl;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.cronjob.enums.CronJobResult;
import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.importcockpit.BrowserTestSupport;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.media.MediaService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.Select;

import com.google.common.collect.Iterables;


/**
 * The mapping editor's lines: target attributes and the classification translator dragged into the mapping become
 * lines, CSV columns dropped on them their sources; a reference picked, a constant typed, a classification attribute
 * chosen (after the message that the system version comes first) with its unit. Saved and run, the job's ImpEx script
 * holds those columns and its data file the CSV's rows. Selected in the job list then, the job shows in the editor area.
 * A key attribute left out of a reference line in its configure dialog frees its column, and only its.
 */
public class DefaultMappingListViewComponentIT extends BrowserTestSupport
{
	@Test
	public void linesDraggedIntoTheMappingAreImported() throws IOException
	{
		final ImportCockpitCronJobModel job = ServicelayerTestContext.createCronJob(ServicelayerTestContext.createInputMedia(
				"code;name;weight\napple-1;Red apple;1.5\npear-1;Pear;0.7\n", true));
		newProductMapping(job);
		visible(By.xpath("//div[*[normalize-space(text())='Manual catalog version']]//input[@type='checkbox']")).click();
		waitForText("genericItemWizard", "Done").click();

		addLine("code");
		mapColumn("1. code", "code");
		addLine("name");
		mapColumn("2. name", "en");
		addLine("catalogVersion");
		select("catalogVersion", "Default:Staged");
		visible(By.xpath(row("version") + "//input[@value='Staged']"));
		addLine("ean");
		visible(By.xpath(row("ean") + "//input")).sendKeys("4711" + Keys.TAB);

		addLine("ClassificationAttributeTranslator");
		visible(By.xpath(row("ClassificationAttributeTranslator") + "//img[@title='Add']")).click();
		visible("z-messagebox", "Map the classification system version (its catalog and version) before adding an attribute.");
		visible("z-messagebox-btn", "Abort").click();
		select("systemVersion", "SampleClassification:1.0");
		visible(By.xpath(row("id") + "//input[@value='SampleClassification']"));
		visible(By.xpath(row("ClassificationAttributeTranslator") + "//img[@title='Add']")).click();
		visible(By.cssSelector(".classSelector .z-combobox-btn")).click();
		visible(By.xpath("//td[contains(@class,'z-combo-item-text') and starts-with(normalize-space(.),'General')]")).click();
		visible(By.cssSelector(".attributeSelector .z-combobox-btn")).click();
		visible(By.xpath("//td[contains(@class,'z-combo-item-text') and normalize-space(.)='Weight']")).click();
		// OK is enabled once an attribute is chosen
		visible(By.xpath("//*[contains(@class,'z-messagebox-btn') and not(contains(@class,'z-button-disd'))]//*[text()='OK']"))
				.click();
		mapColumn("3. weight", "General features.Weight");
		select("General features.Weight", "kg:SampleClassification:1.0");

		visible("mappingBrowserCaptionComponent", "Validate").click();
		visible(By.xpath("//*[normalize-space(text())='No validation errors.']"));
		save("Save", "fruit");
		waitUntil(() -> job.getMapping() != null && "fruit".equals(job.getMapping().getCode()));
		visible("mappingBrowserCaptionComponent", "Run job").click();
		waitUntil(() -> CronJobResult.SUCCESS.equals(job.getResult()));

		final MediaService mediaService = ServicelayerTestContext.getBean("mediaService");
		final Map<String, String> files = new HashMap<String, String>();
		for (final ImpExMediaModel media : Iterables.concat(Collections.singleton(job.getJobMedia()),
				job.getExternalDataCollection()))
		{
			files.put(media.getRealFileName(), IOUtils.toString(mediaService.getStreamFromMedia(media), StandardCharsets.UTF_8));
		}
		assertThat(files.get("importscript.impex"))
				.contains("$YCL=system='SampleClassification',version='1.0',"
						+ "translator=de.hybris.platform.catalog.jalo.classification.impex.ClassificationAttributeTranslator\n")
				.contains("INSERT_UPDATE Product;code[unique=true];name[lang=en];catalogVersion(catalog(id[unique=true])")
				.contains(";ean;@weight(unit[default='kg'])[$YCL,class='general']\n");
		assertThat(files.get("Product.csv")).isEqualTo(
				"apple-1;Red apple;Default:Staged;4711;1.5\npear-1;Pear;Default:Staged;4711;0.7\n");

		// the job history's look at the running jobs that sees the run's end draws the job list anew: it comes once the
		// history took the run's start
		waitForZk();
		if (!driver.findElements(historyItem("Started", job)).isEmpty())
		{
			waitUntil(() -> !driver.findElements(historyItem("Stopped", job)).isEmpty());
		}
		// the mapping editor collapsed the editor area; a job selected in the list opens it again
		visible("browserTab", "Import jobs").click();
		visible("listView", job.getCode()).click();
		visible("editorAreaCaption", "FentaTroCronJob: " + job.getCode());
	}

	@Test
	public void aKeyAttributeLeftOutOfAReferenceFreesOnlyItsOwnColumn()
	{
		final ImportCockpitCronJobModel job = ServicelayerTestContext.createCronJob(ServicelayerTestContext.createInputMedia(
				"code;unitcode;unitname\nP1;pc;pieces\n", true));
		// a session of its own, which opens on the welcome page
		driver.manage().deleteAllCookies();
		newProductMapping(job);
		waitForText("genericItemWizard", "Done").click();
		addLine("unit");
		configure("unit");
		visible(By.xpath("//label[normalize-space(text())='Create the items']")).click();
		checkKeyAttribute("name");
		visible("z-messagebox-btn", "OK").click();
		mapColumn("2. unitcode", "code");
		mapColumn("3. unitname", "name");

		configure("unit");
		checkKeyAttribute("name");
		visible("z-messagebox-btn", "OK").click();

		visible(By.xpath("//*[contains(@class,'SourceHead')]//tr[contains(@class,'removedFromMapping')][.//*[normalize-space(text())='3. unitname']]"));
		assertThat(visible(By.xpath("//*[contains(@class,'SourceHead')]//tr[.//*[normalize-space(text())='2. unitcode']]"))
				.getAttribute("class")).contains("alreadyMapped").doesNotContain("removedFromMapping");
	}

	private static void configure(final String line)
	{
		visible(By.xpath(row(line) + "//img[@title='Configure']")).click();
	}

	/** Ticks or unticks the attribute in the configure dialog's list of key attributes. */
	private static void checkKeyAttribute(final String attribute)
	{
		visible(By.xpath("//*[contains(@class,'z-window-modal')]//tr[contains(@class,'z-list-item')][.//*[normalize-space(text())='"
				+ attribute + "']]//input[@type='checkbox']")).click();
	}

	/** Drags the target section's attribute (or special translator) into the mapping. */
	private static void addLine(final String attribute)
	{
		drag(visible(By.xpath("//*[contains(@class,'TargetHead')]//tr[contains(@class,'z-list-item')][.//*[normalize-space(text())='"
				+ attribute + "']]")), visible(By.className("browserSectionViewContentMapping")));
		visible(By.xpath(row(attribute)));
	}

	/** Drags the source section's column onto the source cell of the line. */
	private static void mapColumn(final String column, final String line)
	{
		drag(visible(By.xpath("//*[contains(@class,'SourceHead')]//tr[contains(@class,'z-list-item')][.//*[normalize-space(text())='"
				+ column + "']]")), visible(By.xpath(row(line) + "/td[contains(@class,'sourceCell')]")));
		visible(By.xpath(row(line) + "/td[contains(@class,'sourceCell')][@title='" + column.substring(3) + "']"));
	}

	private static void select(final String line, final String entry)
	{
		new Select(visible(By.xpath(row(line) + "//select"))).selectByVisibleText(entry);
	}

	/** ZK starts a drag on a mouse press and move and drops where the mouse is released. */
	private static void drag(final WebElement from, final WebElement to)
	{
		((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(false)", to);
		new Actions(driver).moveToElement(from).clickAndHold().moveByOffset(10, 10).moveToElement(to).moveByOffset(1, 1)
				.release().perform();
	}

	/** @return the job history's entry of the job's action (it is drawn while the navigation area is collapsed) */
	private static By historyItem(final String action, final ImportCockpitCronJobModel job)
	{
		return By.xpath("//*[contains(@class,'importJobHistoryItem')][.//*[starts-with(normalize-space(text()),'" + action
				+ " at ')]][.//*[normalize-space(text())='" + job.getCode() + "']]");
	}

	/** @return the XPath of the mapping line whose attribute column shows the name */
	private static String row(final String attribute)
	{
		return "//tr[contains(@class,'z-tree-row')][td//span[normalize-space(text())='" + attribute + "']]";
	}
}
