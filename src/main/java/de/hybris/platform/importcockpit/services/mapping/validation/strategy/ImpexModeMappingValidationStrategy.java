package de.hybris.platform.importcockpit.services.mapping.validation.strategy;

import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.validation.ValidationError;

import java.util.List;

/**
 * For INSERT_UPDATE the default service calls both methods, so each may add errors for the same
 * mapping.
 */
public interface ImpexModeMappingValidationStrategy extends MappingModelValidationStrategy
{
	/**
	 * asserts all mandatory attributes for insert purposes are mapped. this would be attributes for insert which do not have
	 * default values.
	 */
	void validateMappingInsert(List<ValidationError> errors, MappingModel mapping);

	/**
	 * asserts all id-attributes in the mapping
	 */
	void validateMappingUpdate(List<ValidationError> errors, MappingModel mapping);
}
