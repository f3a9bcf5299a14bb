package de.hybris.platform.importcockpit.services.mapping.validation.strategy;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;

import java.util.List;

/**
 * Two separate check groups. Source-column checks need the cron job, and the default service skips
 * them when none is given. Mapped-source checks use only the mapping and always run. Each
 * line-level method is the per-line counterpart of its mapping-level method.
 */
public interface SourceMappingValidationStrategy extends MappingModelValidationStrategy
{

	//source validation

	/**
	 * the given MappingModel is validated to match the given SourceModel's columns. all the validation errors are added to
	 * the given List of ValidationErrors.
	 */
	void validateSourceColumns(List<ValidationError> errors, MappingModel mapping, ImportCockpitCronJobModel cronjob);

	/**
	 * the given MappingModel's line is validated to match the given SourceModel's columns. all the validation errors are
	 * added to the given List of ValidationErrors.
	 */
	void validateSourceLine(List<ValidationError> errors, MappingLineModel line, List<SourceColumnModel> columns);

	//mapped source validation

	/**
	 * the given MappingModel is validated to be valid concerning the MappedSourceColumns. all the validation errors are
	 * added to the given List of ValidationErrors.
	 */
	void validateMappedSourceColumns(List<ValidationError> errors, MappingModel mapping);

	/**
	 * the given MappingModel's line is validated to be valid concerning the MappedSourceColumns. all the validation errors
	 * are added to the given List of ValidationErrors.
	 */
	void validateMappedSourceLine(List<ValidationError> errors, MappingLineModel line);
}
