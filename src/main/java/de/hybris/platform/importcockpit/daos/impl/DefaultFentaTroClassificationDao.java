/*
 * Finds classification classes through a FlexibleSearch query, optionally narrowed to one
 * classification system version. The search service is injected by the setter and must be set
 * before findClassificationClasses runs, since the method reaches it through the getter.
 */
package de.hybris.platform.importcockpit.daos.impl;

import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.importcockpit.daos.FentaTroCClassificationDao;
import de.hybris.platform.servicelayer.search.FlexibleSearchQuery;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;
import de.hybris.platform.servicelayer.search.SearchResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;

/**
 * Default implementation of {@link FentaTroCClassificationDao}.
 */
public class DefaultFentaTroClassificationDao implements FentaTroCClassificationDao
{
	private FlexibleSearchService flexibleSearchService;

	/**
	 * @return the flexibleSearchService
	 */
	protected FlexibleSearchService getFlexibleSearchService()
	{
		return flexibleSearchService;
	}

	/**
	 * @param flexibleSearchService
	 *           the flexibleSearchService to set
	 */
	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	@Override
	public List<ClassificationClassModel> findClassificationClasses(final ClassificationSystemVersionModel classificationSysVersion)
	{
		final StringBuilder query = new StringBuilder("SELECT {PK} FROM {ClassificationClass} ");

		// With a null version no filter is added, so classes from every classification system
		// version are returned.
		if (classificationSysVersion != null)
		{
			query.append(" WHERE {catalogversion} = ?classificationSysVersion");
		}

		final FlexibleSearchQuery fsQuery = new FlexibleSearchQuery(query.toString());

		// Binds the parameter under the same null check as the WHERE clause, so the placeholder
		// and its value are always added together.
		if (classificationSysVersion != null)
		{
			fsQuery.addQueryParameter("classificationSysVersion", classificationSysVersion);
		}
		final SearchResult<ClassificationClassModel> result = getFlexibleSearchService().search(fsQuery);
		return result.getResult();

	}
}
