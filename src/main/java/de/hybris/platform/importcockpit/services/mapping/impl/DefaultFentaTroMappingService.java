/*
 * Default mapping service: loads the XML mapping stored as media on an import cron job's mapping
 * item, with retrieveMapping falling back to an empty DefaultMappingModel, copies a mapping read
 * from a supplied reader, lists mappings with a URL through the DAO, and validates and saves
 * mappings. validateAndSaveMapping lets the base class store the mapping item first and then saves
 * the cron job with the validation outcome.
 */
package de.hybris.platform.importcockpit.services.mapping.impl;

import de.hybris.platform.importcockpit.jalo.FentaTroMapping;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.DefaultMappingModel;
import de.hybris.platform.importcockpit.validation.impl.ValidationResult;
import de.hybris.platform.servicelayer.exceptions.ModelSavingException;

import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DefaultFentaTroMappingService extends AbstractFentaTroMappingService
{
	private static final Logger LOG = Logger.getLogger(DefaultFentaTroMappingService.class);


	/**
	 * Gives null when the cron job has no mapping item, its source item has no data, or the XML
	 * cannot be found or parsed.
	 */
	@Override
	public MappingModel loadMapping(final ImportCockpitCronJobModel jobModel)
	{
		MappingModel ret = null;
		if (jobModel.getMapping() != null)
		{
			final ImportCockpitMappingModel mappingModel = jobModel.getMapping();
			final FentaTroMapping mappingSourceItem = getModelService().getSource(mappingModel);
			if (mappingSourceItem.hasData())
			{
				ret = loadMappingFromXml(getMappingXMLData(mappingModel,
						new PushbackReader(new InputStreamReader(getMediaService().getStreamFromMedia(mappingModel)))));
			}
			if ((ret != null) && (mappingModel != null))
			{
				// The catalog version lives on the stored item, so it is copied onto the loaded
				// mapping.
				ret.setCatalogVersion(mappingModel.getCatalogVersion());
			}
		}
		return ret;
	}

	@Override
	public MappingModel retrieveMapping(final ImportCockpitCronJobModel processModel)
	{
		final MappingModel ret = loadMapping(processModel);
		return (ret == null) ? new DefaultMappingModel() : ret;
	}


	@Override
	public MappingModel copyMapping(final ImportCockpitMappingModel sourceMappingModel, final Reader in)
	{
		// Reads from the given reader rather than the item's media and returns a deep copy of the
		// parsed mapping.
		return loadMappingFromXml(getMappingXMLData(sourceMappingModel, new PushbackReader(in))).deepCopy();
	}

	@Override
	public List<ImportCockpitMappingModel> findMappingsWithUrl()
	{
		return getFentaTroMappingDao().findMappingsWithUrl();
	}

	@Override
	public void validateAndSaveMapping(final MappingModel mapping, final String mappingName,
			final ImportCockpitCronJobModel processModel) throws ModelSavingException
	{
		validateAndSaveMapping(mapping, mappingName, processModel, false);
	}

	@Override
	public void validateAndSaveMapping(final MappingModel mapping, final String mappingName,
			final ImportCockpitCronJobModel processModel, final boolean saveAs) throws ModelSavingException
	{
		// Validation does not block the save: an invalid mapping is still stored, and only
		// mappingValid records the outcome, true just when the status is OK.
		final ValidationResult validationResult = getModelValidationService().validateMapping(mapping, processModel);
		saveMappingToProcessModel(mapping, StringUtils.trimToNull(mappingName), processModel, saveAs);
		processModel.setMappingValid(validationResult.getStatus().equals(ValidationResult.ValidationStatus.OK));
		try
		{
			// Saving the cron job last also persists its link to a newly created mapping item; on
			// failure it is refreshed to drop unsaved changes.
			getModelService().save(processModel);
		}
		catch (final ModelSavingException e)
		{
			getModelService().refresh(processModel);
			throw e;
		}
	}
}
