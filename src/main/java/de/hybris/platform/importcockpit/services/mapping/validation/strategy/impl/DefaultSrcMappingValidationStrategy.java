/*
 * Checks source-column assignments across the whole line tree. validateSourceColumns loads the
 * cron job's source columns once through the media service and reports SOURCE_INVALID for any
 * line, nested or not, whose source has a non-blank id but is not in that list.
 * validateMappedSourceColumns reports UNMAPPED_SOURCE for lines that have a source but no target
 * attribute code. Both walk depth first from each top-level entry and report through addError.
 */
package de.hybris.platform.importcockpit.services.mapping.validation.strategy.impl;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.mapping.validation.strategy.SourceMappingValidationStrategy;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.importcockpit.validation.impl.MappedSourceError;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DefaultSrcMappingValidationStrategy extends
		AbstractMappingValidationStrategy implements
		SourceMappingValidationStrategy {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateSourceColumns(List<ValidationError> errors,
			MappingModel mappingModel, ImportCockpitCronJobModel icCronJobModel) {
		// Loaded once per call and shared by the whole recursive walk below.
		final List<SourceColumnModel> validSourceColumns = getFentaTroMediaService()
				.getSourceColumnData(icCronJobModel);
		for (final MappingLineModel line : mappingModel.getEntries()) {
			validateSourceLine(errors, line, validSourceColumns);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateSourceLine(List<ValidationError> errors,
			MappingLineModel mappingLineModel,
			List<SourceColumnModel> validSourceColumns) {
		// Membership uses List.contains, so it rests on the source column's equals; a line with a
		// null source or a blank source id is never reported.
		if (mappingLineModel.getSource() != null
				&& StringUtils.isNotBlank(mappingLineModel.getSource().getId())
				&& !validSourceColumns.contains(mappingLineModel.getSource())) {
			addError(errors, new MappedSourceError(
					ValidationError.ErrorCode.SOURCE_INVALID, mappingLineModel));
		}

		// Children are checked even when their parent was reported, so one subtree can yield
		// several errors.
		for (final MappingLineModel subLine : mappingLineModel.getChildren()) {
			validateSourceLine(errors, subLine, validSourceColumns);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateMappedSourceColumns(List<ValidationError> errors,
			MappingModel mappingModel) {
		for (final MappingLineModel line : mappingModel.getEntries()) {
			validateMappedSourceLine(errors, line);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateMappedSourceLine(List<ValidationError> errors,
			MappingLineModel mappingLineModel) {
		// A source with a non-blank id on a line whose attribute code is null, empty or only
		// spaces gives UNMAPPED_SOURCE; lines without a source never do.
		if (mappingLineModel.getSource() != null
				&& StringUtils.isNotBlank(mappingLineModel.getSource().getId())
				&& StringUtils.isBlank(mappingLineModel.getAttributeCode())) {
			addError(errors, new MappedSourceError(
					ValidationError.ErrorCode.UNMAPPED_SOURCE, mappingLineModel));
		}

		// As in validateSourceLine, the walk goes on below a reported line, so each unmapped
		// nested line is reported on its own.
		for (final MappingLineModel subLine : mappingLineModel.getChildren()) {
			validateMappedSourceLine(errors, subLine);
		}
	}
}
