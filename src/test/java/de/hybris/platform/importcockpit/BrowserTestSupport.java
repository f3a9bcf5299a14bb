package de.hybris.platform.importcockpit;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Base of the browser tests: the web app runs in an embedded Jetty in the test JVM (parent-first, on the test class
 * path), so a test makes its data through {@link ServicelayerTestContext} and then drives headless Chromium.
 */
public abstract class BrowserTestSupport
{
	/**
	 * Whether ZK's client is at rest: no event that asks for an answer waits to be sent, no answer is awaited or being
	 * processed, no module is loading and no focus it was told to move (e.g. a modal dialog's) is pending.
	 */
	private static final String ZK_AT_REST = "if (!window.zkau) return true;"
			+ " for (var dtid in zkau._evts) for (var j = 0; j < zkau._evts[dtid].length; ++j)"
			+ " if (!zkau._evts[dtid][j].implicit) return false;"
			+ " return !(zkau.processing() || zk.loading || zk.inAsyncFocus);";

	private static Server server;
	protected static WebDriver driver;
	private static String baseUrl;

	@BeforeClass
	public static void startCockpit() throws Exception
	{
		server = new Server(0);
		final WebAppContext webApp = new WebAppContext();
		webApp.setContextPath("/");
		webApp.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "stubs/src/main/webapp" }));
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
		baseUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();

		final ChromeOptions options = new ChromeOptions();
		options.setBinary("/usr/bin/chromium");
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--window-size=1400,900");
		driver = new ChromeDriver(new ChromeDriverService.Builder().usingDriverExecutable(new File("/usr/bin/chromedriver"))
				.build(), options);
	}

	@AfterClass
	public static void stopCockpit() throws Exception
	{
		if (driver != null)
		{
			driver.quit();
		}
		server.stop();
	}

	/** Signs in with the login page's prefilled user and waits for the main page. */
	protected static void login()
	{
		driver.get(baseUrl + "/login.zul");
		waitForText("z-button", "Login").click();
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(ExpectedConditions.urlContains("index.zul"));
	}

	/** @return the visible element, waiting for it once ZK's client is at rest */
	protected static WebElement waitFor(final By by)
	{
		waitForZk();
		return new WebDriverWait(driver, Duration.ofSeconds(20)).until(ExpectedConditions.visibilityOfElementLocated(by));
	}

	/** @return the visible element showing the text (spaces around it aside) inside an element of the style class */
	protected static WebElement waitForText(final String sclass, final String text)
	{
		return waitFor(By.xpath("//*[contains(@class,'" + sclass + "')]/descendant-or-self::*[normalize-space(text())='" + text + "']"));
	}

	/** Clicks the job's "Edit the mapping" action in the job list. */
	protected static void editMapping(final ImportCockpitCronJobModel job)
	{
		visible(By.xpath("//tr[.//*[normalize-space(text())='" + job.getCode() + "']]//img[@title='Edit the mapping']")).click();
	}

	/** Signs in, opens the job list from the welcome page and the job's mapping wizard: a new Product mapping of Default:Staged. */
	protected static void newProductMapping(final ImportCockpitCronJobModel job)
	{
		login();
		waitForText("welcomeLinkBtn", "Open the import jobs").click();
		editMapping(job);
		waitForText("genericItemWizard", "New mapping").click();
		choose(0, "Product");
		choose(1, "Default-Staged");
	}

	/** Picks the entry beginning with the text in the wizard's combobox of the index. */
	protected static void choose(final int combobox, final String text)
	{
		waitForZk();
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> d.findElements(By
				.cssSelector(".genericItemWizard .z-combobox-btn")).size() > combobox);
		driver.findElements(By.cssSelector(".genericItemWizard .z-combobox-btn")).get(combobox).click();
		visible(By.xpath("//td[contains(@class,'z-combo-item-text') and starts-with(normalize-space(.),'" + text + "')]")).click();
	}

	/** Saves the mapping in the mapping editor with the caption's button (Save or Save as) under the name. */
	protected static void save(final String button, final String name)
	{
		visible("mappingBrowserCaptionComponent", button).click();
		final WebElement nameBox = visible(By.className("mappingSaveComponentTextbox"));
		nameBox.clear();
		nameBox.sendKeys(name);
		visible("z-messagebox-btn", "OK").click();
	}

	/** @return the shown element with the text inside an element of the style class (views of other browsers are hidden) */
	protected static WebElement visible(final String sclass, final String text)
	{
		return visible(By.xpath("//*[contains(concat(' ',@class,' '),' " + sclass + " ')]/descendant-or-self::*[normalize-space(text())='"
				+ text + "']"));
	}

	protected static WebElement visible(final By by)
	{
		waitForZk();
		return new WebDriverWait(driver, Duration.ofSeconds(20)).ignoring(StaleElementReferenceException.class).until(d -> d
				.findElements(by).stream()
				.filter(WebElement::isDisplayed).findFirst().orElse(null));
	}

	/** Waits until ZK's client has sent the last step's events, processed their answers and moved the focus. */
	protected static void waitForZk()
	{
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> (Boolean) ((JavascriptExecutor) d).executeScript(ZK_AT_REST));
	}

	protected static void waitUntil(final BooleanSupplier condition)
	{
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> Boolean.valueOf(condition.getAsBoolean()));
	}
}
