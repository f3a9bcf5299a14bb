/*
 * Checks validateMapping with the product mapping in INSERT mode, against a job whose CSV has only
 * a header line. The full mapping is OK. With its first line removed, the result holds exactly one
 * error, naming the missing mandatory code line.
 */
package de.hybris.platform.importcockpit.services.mapping.validation.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.enums.ImpexImportMode;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.mapping.validation.MappingModelValidationService;
import de.hybris.platform.importcockpit.validation.impl.ValidationResult;

import org.junit.Test;


public class DefaultMappingModelValidationServiceTest
{
	private final MappingModelValidationService validationService = ServicelayerTestContext
			.getBean("mappingModelValidationService");

	@Test
	public void aKeyAttributeLeftUnmappedIsAMissingMandatoryLine()
	{
		// The CSV holds only a header, and the full mapping still validates OK, so data rows are
		// not needed for this check.
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code;name;category\n", true));
		final MappingModel mapping = createProductMapping();
		// INSERT mode is set before either check, so both results come from the same mode.
		mapping.setImpexImportMode(ImpexImportMode.INSERT);
		assertThat(validationService.validateMapping(mapping, job).getStatus()).isEqualTo(ValidationResult.ValidationStatus.OK);

		// Entry 0 is the code line; the error message is the key followed by the attribute code,
		// here MANDATORYLINE_MISSING:code.
		mapping.getEntries().remove(0);
		final ValidationResult result = validationService.validateMapping(mapping, job);

		assertThat(result.getErrors()).hasSize(1);
		assertThat(result.getErrors().get(0).getMessage()).isEqualTo("MANDATORYLINE_MISSING:code");
	}
}
