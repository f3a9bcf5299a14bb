/*
 * Stand-in for the host platform: the base of data access objects for one type code.
 */
package de.hybris.platform.servicelayer.internal.dao;

import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import org.springframework.beans.factory.annotation.Required;


public class DefaultGenericDao<M> implements GenericDao<M>
{
	private final String typecode;
	private FlexibleSearchService flexibleSearchService;

	public DefaultGenericDao(final String typecode)
	{
		this.typecode = typecode;
	}

	public String getTypecode()
	{
		return typecode;
	}

	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	protected FlexibleSearchService getFlexibleSearchService()
	{
		return flexibleSearchService;
	}
}
