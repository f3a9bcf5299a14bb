/*
 * Stand-in for the host cockpit framework: the list view of a type's search browser (a bean of the
 * extension's UI configuration): its columns and the actions shown in each row.
 */
package de.hybris.platform.cockpit.services.config.impl;

import de.hybris.platform.cockpit.components.listview.ListViewAction;
import de.hybris.platform.cockpit.services.config.ColumnConfiguration;

import java.util.Collections;
import java.util.List;


public class DefaultListViewConfiguration
{
	private String typeCode;
	private List<ColumnConfiguration> columns = Collections.emptyList();
	private List<ListViewAction> actions = Collections.emptyList();

	public String getTypeCode()
	{
		return typeCode;
	}

	/** @param typeCode the type whose browsers (and its subtypes' browsers) use the list view */
	public void setTypeCode(final String typeCode)
	{
		this.typeCode = typeCode;
	}

	public List<ColumnConfiguration> getColumns()
	{
		return columns;
	}

	public void setColumns(final List<ColumnConfiguration> columns)
	{
		this.columns = columns;
	}

	public List<ListViewAction> getActions()
	{
		return actions;
	}

	public void setActions(final List<ListViewAction> actions)
	{
		this.actions = actions;
	}
}
