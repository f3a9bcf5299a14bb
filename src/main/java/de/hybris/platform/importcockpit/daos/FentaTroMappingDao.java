package de.hybris.platform.importcockpit.daos;

import de.hybris.platform.importcockpit.model.ImportCockpitMappingModel;
import de.hybris.platform.servicelayer.internal.dao.GenericDao;

import java.util.List;

/**
 * Generic lookups by attribute come from GenericDao. Only the query for mappings that have a URL
 * is added here.
 */
public interface FentaTroMappingDao extends GenericDao<ImportCockpitMappingModel>
{
	/**
	 * Provides all import mappings which has a specific URL set (it's an internal field to each mapping) as this type of
	 * mapping are considered as "import from URL".
	 * 
	 * @return a list of import mappings where the internal URL field is not null
	 */
	List<ImportCockpitMappingModel> findMappingsWithUrl();

}
