/*
 * Stand-in for the host platform: the rows a search found.
 */
package de.hybris.platform.servicelayer.search;

import java.util.List;


public interface SearchResult<T>
{
	List<T> getResult();

	int getTotalCount();
}
