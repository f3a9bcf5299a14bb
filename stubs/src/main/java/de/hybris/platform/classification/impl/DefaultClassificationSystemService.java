/*
 * Stand-in for the host platform: finds classification items of a system version in the store.
 */
package de.hybris.platform.classification.impl;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeUnitModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.classification.ClassificationService;
import de.hybris.platform.classification.ClassificationSystemService;
import de.hybris.platform.servicelayer.exceptions.UnknownIdentifierException;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;


/**
 * Serves both interfaces from one class through flexible search. getSystemVersion loads every
 * ClassificationSystemVersion and matches in memory. The code lookups share find, which filters
 * ClassificationClass by catalogVersion and the others by systemVersion.
 */
public class DefaultClassificationSystemService implements ClassificationSystemService, ClassificationService
{
	private FlexibleSearchService flexibleSearchService;

	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	@Override
	public ClassificationSystemVersionModel getSystemVersion(final String systemId, final String version)
	{
		for (final CatalogVersionModel systemVersion : flexibleSearchService.<CatalogVersionModel> search(
				"SELECT {pk} FROM {ClassificationSystemVersion}").getResult())
		{
			if (systemVersion.getCatalog().getId().equals(systemId) && systemVersion.getVersion().equals(version))
			{
				return (ClassificationSystemVersionModel) systemVersion;
			}
		}
		throw new UnknownIdentifierException("no classification system version " + systemId + ":" + version);
	}

	@Override
	public ClassificationClassModel getClassForCode(final ClassificationSystemVersionModel systemVersion, final String code)
	{
		return find("ClassificationClass", "catalogVersion", systemVersion, code);
	}

	@Override
	public ClassificationAttributeModel getAttributeForCode(final ClassificationSystemVersionModel systemVersion,
			final String code)
	{
		return find("ClassificationAttribute", "systemVersion", systemVersion, code);
	}

	@Override
	public ClassificationAttributeUnitModel getAttributeUnitForCode(final ClassificationSystemVersionModel systemVersion,
			final String code)
	{
		return find("ClassificationAttributeUnit", "systemVersion", systemVersion, code);
	}

	@Override
	public List<ClassificationAttributeUnitModel> getAttributeUnits(final ClassificationSystemVersionModel systemVersion)
	{
		return flexibleSearchService.<ClassificationAttributeUnitModel> search(
				"SELECT {pk} FROM {ClassificationAttributeUnit} WHERE {systemVersion} = ?version ORDER BY {code}",
				java.util.Collections.singletonMap("version", systemVersion)).getResult();
	}

	private <T> T find(final String type, final String versionAttribute, final ClassificationSystemVersionModel systemVersion,
			final String code)
	{
		final Map<String, Object> params = new HashMap<>();
		params.put("version", systemVersion);
		params.put("code", code);
		final List<T> result = flexibleSearchService.<T> search(
				"SELECT {pk} FROM {" + type + "} WHERE {" + versionAttribute + "} = ?version AND {code} = ?code", params)
				.getResult();
		// With no match this throws UnknownIdentifierException; with several it returns the first
		// row and raises nothing.
		if (result.isEmpty())
		{
			throw new UnknownIdentifierException("no " + type + " " + code);
		}
		return result.get(0);
	}
}
