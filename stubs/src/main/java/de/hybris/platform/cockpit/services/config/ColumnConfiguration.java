/*
 * Stand-in for the host cockpit framework: the configuration of a list view column.
 */
package de.hybris.platform.cockpit.services.config;

import de.hybris.platform.cockpit.model.listview.CellRenderer;
import de.hybris.platform.cockpit.model.listview.ColumnDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;


public interface ColumnConfiguration
{
	ColumnDescriptor getColumnDescriptor();

	CellRenderer getCellRenderer();

	/** @return the column's value for the item, null when the column has none */
	Object getValue(TypedObject item);
}
