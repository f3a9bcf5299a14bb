/*
 * Stand-in for the host cockpit framework: a browser that lists the items of a type, page by page,
 * sorted by one property, with a context area for one of them.
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.model.meta.TypedObject;

import java.util.List;


public interface SearchBrowserModel extends BrowserModel
{
	ObjectTemplate getObjectTemplate();

	/** @return the items of the current page, null until the first search */
	List<TypedObject> getResult();

	/** Searches again and shows the given page (from 0). */
	void updateItems(int page);

	int getCurrentPage();

	int getPageSize();

	void setPageSize(int pageSize);

	/** @return the count of all items found by the last search */
	int getTotalCount();

	/** @return the attribute qualifier the search sorts by */
	String getSortField();

	void setSortField(String attributeQualifier);

	boolean isSortAscending();

	void setSortAscending(boolean ascending);

	List<TypedObject> getSelectedItems();

	/** @return the selected positions in the current page */
	List<Integer> getSelectedIndexes();

	/** @param indexes the selected positions in the current page */
	void setSelectedIndexes(List<Integer> indexes);

	void setContextItems(TypedObject rootItem, List<TypedObject> items);

	TypedObject getContextRootItem();

	void setContextVisible(boolean visible);

	boolean isContextVisible();
}
