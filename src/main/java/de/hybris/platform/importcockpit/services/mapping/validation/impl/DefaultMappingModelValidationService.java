/*
 * Validates a MappingModel in two stages. First it marks every mapping line, at any depth, as
 * valid. Then it runs three injected strategies that add ValidationError entries to one list taken
 * from a new ValidationResult. The check of source columns against the cron job runs only when a
 * cron job is given, and the import mode decides whether the insert checks, the update checks or
 * both run. The finished result is stored on the mapping and also returned.
 */
package de.hybris.platform.importcockpit.services.mapping.validation.impl;

import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.enums.ImpexImportMode;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.mapping.validation.MappingModelValidationService;
import de.hybris.platform.importcockpit.services.mapping.validation.strategy.AttributeCollectionMappingValidationStrategy;
import de.hybris.platform.importcockpit.services.mapping.validation.strategy.ImpexModeMappingValidationStrategy;
import de.hybris.platform.importcockpit.services.mapping.validation.strategy.SourceMappingValidationStrategy;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.importcockpit.validation.impl.ValidationResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Required;

public class DefaultMappingModelValidationService implements MappingModelValidationService
{
	private SourceMappingValidationStrategy sourceValidationStrategy;
	private AttributeCollectionMappingValidationStrategy attributeCollectionValidationStrategy;
	private ImpexModeMappingValidationStrategy impexModeValidationStrategy;

	@Override
	public ValidationResult validateMapping(final MappingModel mapping, final ImportCockpitCronJobModel cronJob)
	{
		// Runs before any check, so valid flags left over from an earlier run are reset. It also
		// runs when the base-type check below throws, which leaves every line marked valid.
		setMappingLinesValid(mapping.getEntries());
		final ValidationResult result = new ValidationResult();

		final ImpexImportMode mode = mapping.getImpexImportMode();
		final ComposedTypeModel baseTypeModel = mapping.getBaseTypeModel();
		if (baseTypeModel == null)
		{
			throw new IllegalStateException("no base type, cannot validate");
		}

		// Every strategy receives this same list, so errors from all checks are collected in the
		// one result.
		final List<ValidationError> errors = result.getErrors();

		getSourceValidationStrategy().validateMappedSourceColumns(errors, mapping);
		// A null cron job skips only the column check against the cron job. The mapped-column and
		// attribute-collection checks still run.
		if (cronJob != null)
		{
			getSourceValidationStrategy().validateSourceColumns(errors, mapping, cronJob);
		}
		getAttributeCollectionValidationStrategy().validateAttributeCollectionMapping(errors, mapping);
		// Modes are compared by identity, so a null or unlisted mode falls through to the final
		// branch and throws. INSERT_UPDATE runs both the insert and the update checks, in that
		// order.
		if (ImpexImportMode.INSERT == mode)
		{
			getImpexModeValidationStrategy().validateMappingInsert(errors, mapping);
		}
		else if (ImpexImportMode.INSERT_UPDATE == mode)
		{
			getImpexModeValidationStrategy().validateMappingInsert(errors, mapping);
			getImpexModeValidationStrategy().validateMappingUpdate(errors, mapping);
		}
		else if (ImpexImportMode.UPDATE == mode)
		{
			getImpexModeValidationStrategy().validateMappingUpdate(errors, mapping);
		}
		else
		{
			throw new IllegalStateException("cannot validate unknown mapping impexImportMode " + mode);
		}

		// Stored even when errors is non-empty, so after a run that completes, the mapping holds
		// the outcome of that latest validation.
		mapping.setValidationResult(result);
		return result;
	}

	/**
	 * Walks the tree depth-first: each line is set valid, then its children are visited. A null or
	 * empty list ends that branch, so leaf lines need no children list.
	 */
	protected void setMappingLinesValid(final List<MappingLineModel> entries)
	{
		if (CollectionUtils.isNotEmpty(entries))
		{
			for (final MappingLineModel mappingLine : entries)
			{
				mappingLine.setValid(true);
				setMappingLinesValid(mappingLine.getChildren());
			}
		}
	}

	protected AttributeCollectionMappingValidationStrategy getAttributeCollectionValidationStrategy()
	{
		return attributeCollectionValidationStrategy;
	}

	/**
	 * When Spring's required-annotation processing is active, a bean definition that leaves out
	 * any of the three strategies fails at startup rather than at the first validation.
	 */
	@Required
	public void setAttributeCollectionValidationStrategy(
			final AttributeCollectionMappingValidationStrategy attributeCollectionValidationStrategy)
	{
		this.attributeCollectionValidationStrategy = attributeCollectionValidationStrategy;
	}

	protected SourceMappingValidationStrategy getSourceValidationStrategy()
	{
		return sourceValidationStrategy;
	}

	@Required
	public void setSourceValidationStrategy(final SourceMappingValidationStrategy sourceValidationStrategy)
	{
		this.sourceValidationStrategy = sourceValidationStrategy;
	}

	protected ImpexModeMappingValidationStrategy getImpexModeValidationStrategy()
	{
		return impexModeValidationStrategy;
	}

	@Required
	public void setImpexModeValidationStrategy(final ImpexModeMappingValidationStrategy impexModeValidationStrategy)
	{
		this.impexModeValidationStrategy = impexModeValidationStrategy;
	}
}
