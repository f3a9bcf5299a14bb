package de.hybris.platform.importcockpit.services.mapping.validation.strategy;

import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;

import java.util.List;

/**
 * Checks a mapping for attribute-collection issues. The children variant works on one line within
 * the given mapping.
 */
public interface AttributeCollectionMappingValidationStrategy extends MappingModelValidationStrategy
{
	/**
	 * the given MappingModel's is validated for attribute-collection collection issues
	 */
	void validateAttributeCollectionMapping(List<ValidationError> errors, MappingModel mapping);

	/**
	 * the given MappingModel's lines is validated for attribute-collection collection issues
	 */
	void validateAttributeCollectionChildrenMapping(List<ValidationError> errors, MappingModel mapping, MappingLineModel line);
}
