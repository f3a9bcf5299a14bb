/*
 * Common base of the three validation strategy interfaces, with two operations that record errors
 * into a list the caller passes in.
 */
package de.hybris.platform.importcockpit.services.mapping.validation.strategy;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;

import java.util.List;

public interface MappingModelValidationStrategy
{
	void addError(List<ValidationError> errors, ValidationError error);

	void validateMandatoryMappingLine(List<ValidationError> errors, MappingLineModel line);
}
