package de.hybris.platform.importcockpit.services.mapping;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;

import java.io.Reader;
import java.util.List;

/**
 * Loads, copies and saves mappings that are kept as XML media data attached to import cron jobs.
 */
public interface FentaTroMappingService
{
	/**
	 * Returns the mapping which is saved at the given cron job or a new instance of Mapping when there is no mapping saved at
	 * this cron job.
	 * 
	 * @param cronJob
	 *           The cron job to retrieve the Mapping for
	 * @return the mapping for a cron job
	 */
	MappingModel retrieveMapping(ImportCockpitCronJobModel cronJob);

	/**
	 * Returns the Mapping for the given Cron Job if is saved in it, null otherwise.
	 * 
	 * @param cronJob
	 *           The cron job to to retrieve the mapping for
	 * @return the mapping for the cron job or null if there is none
	 */
	MappingModel loadMapping(ImportCockpitCronJobModel cronJob);

	/**
	 * Builds a mapping from the XML read through the reader; the default implementation returns a
	 * deep copy of what it parsed.
	 */
	MappingModel copyMapping(ImportCockpitMappingModel savedMapping, Reader in);

	List<ImportCockpitMappingModel> findMappingsWithUrl();

	/**
	 * Same as the four-argument form with forceNew false, so an existing mapping on the cron job
	 * is overwritten.
	 */
	void validateAndSaveMapping(MappingModel mapping, String mappingName, ImportCockpitCronJobModel cronJob);

	/**
	 * Validates the supplied mapping and attempts to save it.
	 * 
	 * @param mapping
	 * @param mappingName
	 * @param cronJob
	 * @param forceNew
	 *           Indicates whether a new model should be created rather than overwriting the existing mapping.
	 */
	void validateAndSaveMapping(MappingModel mapping, String mappingName, ImportCockpitCronJobModel cronJob, boolean forceNew);
}
