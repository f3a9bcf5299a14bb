/*
 * Generic DAO for import cockpit mappings that also lists the mappings having an internal URL,
 * sorted by code. The typecode constructor only affects the inherited generic lookups;
 * findMappingsWithUrl always queries the import cockpit mapping type.
 */
package de.hybris.platform.importcockpit.daos.impl;

import de.hybris.platform.importcockpit.daos.FentaTroMappingDao;
import de.hybris.platform.importcockpit.model.ImportCockpitMappingModel;
import de.hybris.platform.servicelayer.internal.dao.DefaultGenericDao;
import de.hybris.platform.servicelayer.search.SearchResult;

import java.util.Collections;
import java.util.List;

public class DefaultFentaTroMappingDao extends DefaultGenericDao<ImportCockpitMappingModel> implements FentaTroMappingDao
{
	public DefaultFentaTroMappingDao()
	{
		this(ImportCockpitMappingModel._TYPECODE);
	}

	public DefaultFentaTroMappingDao(final String typecode)
	{
		super(typecode);
	}

	@Override
	public List<ImportCockpitMappingModel> findMappingsWithUrl()
	{
		final StringBuilder query = new StringBuilder();
		query.append("SELECT {");
		query.append(ImportCockpitMappingModel.PK);
		query.append("} FROM {");
		query.append(ImportCockpitMappingModel._TYPECODE);
		query.append("} WHERE {");
		query.append("internalURL");
		query.append("} IS NOT NULL ORDER BY {");
		query.append("code");
		query.append("}");

		// The query has no placeholders, so an empty parameter map is passed.
		final SearchResult<ImportCockpitMappingModel> result = getFlexibleSearchService().search(query.toString(),
				Collections.EMPTY_MAP);
		return result.getResult();
	}

}
