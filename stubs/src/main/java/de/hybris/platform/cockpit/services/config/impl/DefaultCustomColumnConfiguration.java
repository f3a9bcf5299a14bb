/*
 * Stand-in for the host cockpit framework: a list view column whose cell renderer makes the cell
 * from the row's item; the column has no value of its own.
 */
package de.hybris.platform.cockpit.services.config.impl;

import de.hybris.platform.cockpit.model.listview.CellRenderer;
import de.hybris.platform.cockpit.model.listview.ColumnDescriptor;
import de.hybris.platform.cockpit.model.listview.impl.DefaultColumnDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.config.ColumnConfiguration;


public class DefaultCustomColumnConfiguration implements ColumnConfiguration
{
	private String name;
	private CellRenderer cellRenderer;

	public String getName()
	{
		return name;
	}

	/** @param name the column header */
	public void setName(final String name)
	{
		this.name = name;
	}

	@Override
	public ColumnDescriptor getColumnDescriptor()
	{
		return new DefaultColumnDescriptor(name);
	}

	@Override
	public CellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

	public void setCellRenderer(final CellRenderer cellRenderer)
	{
		this.cellRenderer = cellRenderer;
	}

	@Override
	public Object getValue(final TypedObject item)
	{
		return null;
	}
}
