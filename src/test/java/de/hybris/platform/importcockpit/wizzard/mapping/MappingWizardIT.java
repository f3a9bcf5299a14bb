/*
 * Drives the browser through one flow whose steps depend on their order, since the mapping saved
 * for the first job is the one the second job loads. After each save, the job model is polled with
 * waitUntil instead of being checked at once. The last check compares the two jobs' mappings by
 * identity.
 */
package de.hybris.platform.importcockpit.wizzard.mapping;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.BrowserTestSupport;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import org.junit.Test;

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

		newProductMapping(apples);
		waitForText("genericItemWizard", "Done").click();

		visible("SourceHead", "3. name");
		visible("SourceHead", "2. ean");
		visible("TargetHead", "Product");
		visible("TargetHead", "ean");
		visible("mappingBrowserCaptionComponent", "Validate").click();
		// Validation at this point reports Product's code attribute as missing in the console.
		visible("mappingContextSectionComponentTabpanelConsole", "MANDATORYLINE_MISSING:code");

		save("Save as", "apples-mapping");
		// The saved name appears on the job model only once the UI has stored it, so the check
		// polls.
		waitUntil(() -> apples.getMapping() != null && "apples-mapping".equals(apples.getMapping().getCode()));
		visible("browserTab", "Import jobs").click();
		visible("listView", "Product( Default:Staged | automatic )");

		visible("browserTab", apples.getCode()).click();
		// Saving with an empty name stores the mapping under the job code followed by _Mapping, as
		// the next wait checks.
		save("Save", "");
		waitUntil(() -> (apples.getCode() + "_Mapping").equals(apples.getMapping().getCode()));

		visible("browserTab", "Import jobs").click();
		editMapping(pears);
		waitForText("genericItemWizard", "Load a mapping").click();
		// Choosing the mapping by that derived name ties this job to the one saved just before.
		choose(0, apples.getCode() + "_Mapping");
		waitForText("genericItemWizard", "Done").click();
		visible("SourceHead", "2. name");
		visible("TargetHead", "Product");
		// isSameAs checks identity: the second job gets the very mapping item saved for the first
		// job, not a copy.
		assertThat(pears.getMapping()).isSameAs(apples.getMapping());
	}
}
