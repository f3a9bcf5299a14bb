/*
 * Stand-in for the host platform: finds catalog versions in the store.
 */
package de.hybris.platform.catalog.impl;

import de.hybris.platform.catalog.CatalogVersionService;
import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.servicelayer.exceptions.UnknownIdentifierException;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Required;


/**
 * Loads every catalog version and compares catalog id and version in memory; the first match is
 * returned, and no match throws UnknownIdentifierException.
 */
public class DefaultCatalogVersionService implements CatalogVersionService
{
	private FlexibleSearchService flexibleSearchService;

	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	@Override
	public CatalogVersionModel getCatalogVersion(final String catalogId, final String version)
	{
		for (final CatalogVersionModel catalogVersion : getAllCatalogVersions())
		{
			if (catalogVersion.getCatalog().getId().equals(catalogId) && catalogVersion.getVersion().equals(version))
			{
				return catalogVersion;
			}
		}
		throw new UnknownIdentifierException("no catalog version " + catalogId + ":" + version);
	}

	@Override
	public Collection<CatalogVersionModel> getAllCatalogVersions()
	{
		return flexibleSearchService.<CatalogVersionModel> search("SELECT {pk} FROM {CatalogVersion}").getResult();
	}
}
