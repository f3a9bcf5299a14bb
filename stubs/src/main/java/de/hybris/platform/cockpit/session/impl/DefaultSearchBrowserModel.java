/*
 * Stand-in for the host cockpit framework: a browser that searches all items of its template's
 * type (subtypes included) with the flexible search, sorted by one attribute, and shows one page of
 * them. The selection and the context (one item shown in the context area) belong to the page.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.components.contentbrowser.DefaultSearchContentBrowser;
import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.SearchBrowserModel;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * updateItems runs a flexible search for the template's base type and keeps the whole result for
 * getTotalCount. It then clamps the requested page to the last one: with 25 results and a page
 * size of 10 the pages are 0 to 2, so page 7 becomes 2. Finally it wraps that page's slice, clears
 * the selection and refreshes the view, so the selected indexes always point into the current
 * page.
 */
public class DefaultSearchBrowserModel extends AbstractBrowserModel implements SearchBrowserModel
{
	private final ObjectTemplate objectTemplate;
	private List<ItemModel> found = Collections.emptyList();
	private List<TypedObject> result;
	private int currentPage;
	private int pageSize = 10;
	private String sortField;
	private boolean sortAscending = true;
	private List<Integer> selectedIndexes = Collections.emptyList();
	private TypedObject contextRootItem;
	private boolean contextVisible;

	public DefaultSearchBrowserModel(final ObjectTemplate objectTemplate)
	{
		super();
		this.objectTemplate = objectTemplate;
	}

	@Override
	public ObjectTemplate getObjectTemplate()
	{
		return objectTemplate;
	}

	@Override
	public AbstractContentBrowser createViewComponent()
	{
		return new DefaultSearchContentBrowser();
	}

	/** @return the label of the browser listing all items */
	protected String getAllItemLabel()
	{
		return objectTemplate.getBaseType().getCode();
	}

	@Override
	public String getLabel()
	{
		return getAllItemLabel();
	}

	@Override
	public void updateItems()
	{
		updateItems(currentPage);
	}

	@Override
	public void updateItems(final int page)
	{
		final StringBuilder query = new StringBuilder("SELECT {pk} FROM {").append(objectTemplate.getBaseType().getCode()).append('}');
		if (sortField != null)
		{
			query.append(" ORDER BY {").append(sortField).append('}').append(sortAscending ? " ASC" : " DESC");
		}
		final FlexibleSearchService flexibleSearchService = (FlexibleSearchService) Registry.getApplicationContext().getBean(
				"flexibleSearchService");
		found = flexibleSearchService.<ItemModel> search(query.toString()).getResult();
		final int lastPage = found.isEmpty() ? 0 : (found.size() - 1) / pageSize;
		currentPage = Math.max(0, Math.min(page, lastPage));
		final int from = currentPage * pageSize;
		result = UISessionUtils.getCurrentSession().getTypeService()
				.wrapItems(found.subList(from, Math.min(found.size(), from + pageSize)));
		selectedIndexes = Collections.emptyList();
		updateView();
	}

	@Override
	public List<TypedObject> getResult()
	{
		return result;
	}

	@Override
	public List<TypedObject> getItems()
	{
		return result == null ? Collections.<TypedObject> emptyList() : result;
	}

	@Override
	public TypedObject getItem(final int index)
	{
		return getItems().get(index);
	}

	@Override
	public int getCurrentPage()
	{
		return currentPage;
	}

	@Override
	public int getPageSize()
	{
		return pageSize;
	}

	@Override
	public void setPageSize(final int pageSize)
	{
		this.pageSize = pageSize;
	}

	@Override
	public int getTotalCount()
	{
		return found.size();
	}

	@Override
	public String getSortField()
	{
		return sortField;
	}

	@Override
	public void setSortField(final String attributeQualifier)
	{
		this.sortField = attributeQualifier;
	}

	@Override
	public boolean isSortAscending()
	{
		return sortAscending;
	}

	@Override
	public void setSortAscending(final boolean ascending)
	{
		this.sortAscending = ascending;
	}

	@Override
	public List<TypedObject> getSelectedItems()
	{
		final List<TypedObject> selected = new ArrayList<>();
		for (final Integer index : selectedIndexes)
		{
			selected.add(getItem(index.intValue()));
		}
		return selected;
	}

	@Override
	public void setSelectedIndexes(final List<Integer> indexes)
	{
		this.selectedIndexes = new ArrayList<>(indexes);
		fireSelectionChanged();
	}

	@Override
	public List<Integer> getSelectedIndexes()
	{
		return selectedIndexes;
	}

	/** The stand-in's context area shows the root item only, so the items are not kept. */
	@Override
	public void setContextItems(final TypedObject rootItem, final List<TypedObject> items)
	{
		this.contextRootItem = rootItem;
		updateContextView();
	}

	@Override
	public TypedObject getContextRootItem()
	{
		return contextRootItem;
	}

	@Override
	public void setContextVisible(final boolean visible)
	{
		this.contextVisible = visible;
		updateContextView();
	}

	@Override
	public boolean isContextVisible()
	{
		return contextVisible;
	}

	private void updateContextView()
	{
		if (getView() instanceof DefaultSearchContentBrowser)
		{
			((DefaultSearchContentBrowser) getView()).updateContextArea();
		}
	}
}
