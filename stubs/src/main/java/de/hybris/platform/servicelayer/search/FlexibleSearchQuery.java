/*
 * Stand-in for the host platform: a search query with its parameters.
 */
package de.hybris.platform.servicelayer.search;

import java.util.HashMap;
import java.util.Map;


public class FlexibleSearchQuery
{
	private final String query;
	private final Map<String, Object> queryParameters = new HashMap<>();
	private int count = -1;
	private boolean needTotal;

	public FlexibleSearchQuery(final String query)
	{
		this.query = query;
	}

	public FlexibleSearchQuery(final String query, final Map<String, ? extends Object> queryParameters)
	{
		this(query);
		this.queryParameters.putAll(queryParameters);
	}

	public void addQueryParameter(final String key, final Object value)
	{
		queryParameters.put(key, value);
	}

	public String getQuery()
	{
		return query;
	}

	public Map<String, Object> getQueryParameters()
	{
		return queryParameters;
	}

	/** @param count the most rows to return; negative for all */
	public void setCount(final int count)
	{
		this.count = count;
	}

	public int getCount()
	{
		return count;
	}

	public void setNeedTotal(final boolean needTotal)
	{
		this.needTotal = needTotal;
	}

	public boolean isNeedTotal()
	{
		return needTotal;
	}
}
