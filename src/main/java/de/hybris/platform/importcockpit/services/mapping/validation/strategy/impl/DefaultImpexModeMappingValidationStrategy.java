/*
 * Chooses the checks by import mode. INSERT validation runs three shared passes in order: missing
 * mandatory attributes, which also validates composed entries, then unmapped mandatory and
 * localized lines, then collection element consistency. UPDATE validation sends each top-level
 * entry to one check chosen by its line type, runs none of the mandatory-attribute passes, and
 * requires at least one top-level entry marked unique, reporting UNIQUEKEYS_SELECTED against the
 * whole mapping otherwise.
 */
package de.hybris.platform.importcockpit.services.mapping.validation.strategy.impl;

import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.EnumTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.services.mapping.validation.strategy.ImpexModeMappingValidationStrategy;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.importcockpit.validation.impl.MissingUniqueKeysError;

import java.util.List;

public class DefaultImpexModeMappingValidationStrategy extends
		AbstractMappingValidationStrategy implements
		ImpexModeMappingValidationStrategy {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateMappingInsert(List<ValidationError> errors,
			MappingModel mappingModel) {
		checkForMissingMandatoryAttributes(errors, mappingModel);
		checkForUnmappedMandatoryAttributes(errors, mappingModel);
		checkForCollectionElementsConsistency(errors, mappingModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateMappingUpdate(List<ValidationError> errors,
			MappingModel mappingModel) {
		boolean selected = false;
		for (final MappingLineModel line : mappingModel.getEntries()) {
			// Localized types are tested first, so a line matching several of these types gets
			// only the localized check; lines of none of them are only looked at for the unique
			// flag.
			if (line instanceof LocalizedTypeMapping
					|| line instanceof LocalizedTranslatorMapping) {
				checkForLocalizedMappingLine(errors, line);
			} else if (line instanceof ComposedTypeMappingLine) {
				checkForComposedMappingLine(errors, line);
			} else if (line instanceof EnumTypeMapping) {
				checkForEnumerationMappingLine(errors, line);
			} else if (line instanceof CollectionMappingLine) {
				checkForCollectionMappingLine(errors, line);
			}
			// Only top-level entries count; a unique flag on a nested line does not meet the
			// requirement.
			if (line.isUnique()) {
				selected = true;
			}
		}
		// The error is added once per call, after all entries have been seen.
		if (!selected) {
			addError(errors, new MissingUniqueKeysError(
					ValidationError.ErrorCode.UNIQUEKEYS_SELECTED, mappingModel));
		}
	}

}
