/*
 * Validates lines nested inside attribute collections. Each top-level attribute collection line is
 * walked depth first, and every line in its subtree, the collection line included, gets the same
 * checks. Non-localized translator lines with neither source nor value are reported as unmapped
 * mandatory, and composed lines go through the shared composed check. That check already descends
 * into a composed line's children and the walk here visits them too, so lines under a composed
 * line are checked by both paths, and addError drops any error the list already contains.
 */
package de.hybris.platform.importcockpit.services.mapping.validation.strategy.impl;

import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.services.mapping.validation.strategy.AttributeCollectionMappingValidationStrategy;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.importcockpit.validation.impl.UnmappedMandatoryLineError;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DefaultAttributeCollectionMappingValidationStrategy extends
		AbstractMappingValidationStrategy implements
		AttributeCollectionMappingValidationStrategy {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateAttributeCollectionMapping(
			List<ValidationError> errors, MappingModel mappingModel) {
		// Only top-level entries of the attribute collection type start a walk; other entries and
		// their subtrees are not visited here.
		for (final MappingLineModel line : mappingModel.getEntries()) {
			if (line instanceof AttributeCollectionMappingLine) {
				validateAttributeCollectionChildrenMapping(errors,
						mappingModel, line);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateAttributeCollectionChildrenMapping(
			List<ValidationError> errors, MappingModel mappingModel,
			MappingLineModel mappingLineModel) {
		if (mappingLineModel instanceof TranslatorMappingLine
				&& !((TranslatorMappingLine) mappingLineModel).isLocalized()
				&& !mappingLineModel.hasSource()
				&& StringUtils.isBlank(mappingLineModel.getValue())) {
			addError(errors, new UnmappedMandatoryLineError(
					ValidationError.ErrorCode.UNMAPPED_MANDATORY,
					mappingLineModel));
		}
		if (mappingLineModel instanceof ComposedTypeMappingLine) {
			checkForComposedMappingLine(errors, mappingLineModel);
		}

		// Recursion runs for every line type, so the children of translator and composed lines are
		// visited as well.
		for (final MappingLineModel subLine : mappingLineModel.getChildren()) {
			validateAttributeCollectionChildrenMapping(errors, mappingModel,
					subLine);
		}
	}

}
