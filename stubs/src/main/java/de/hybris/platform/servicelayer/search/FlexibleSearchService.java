/*
 * Stand-in for the host platform: searches items with a query text.
 */
package de.hybris.platform.servicelayer.search;

import java.util.Map;


public interface FlexibleSearchService
{
	<T> SearchResult<T> search(FlexibleSearchQuery query);

	<T> SearchResult<T> search(String query);

	<T> SearchResult<T> search(String query, Map<String, ? extends Object> queryParameters);
}
