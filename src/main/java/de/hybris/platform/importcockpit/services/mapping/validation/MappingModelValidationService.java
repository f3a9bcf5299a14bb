package de.hybris.platform.importcockpit.services.mapping.validation;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.validation.impl.ValidationResult;

/**
 * This is the single entry point for checking a mapping. Per-aspect checks live in the strategy
 * interfaces, and implementations combine them.
 */
public interface MappingModelValidationService
{
	/**
	 * validates the given MappingModel to be valid under the constraints of the given CronJob. If the CronJob is null, the
	 * CronJob constraints are not applied.
	 */
	ValidationResult validateMapping(MappingModel mapping, ImportCockpitCronJobModel cronJob);
}
