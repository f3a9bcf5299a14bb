/*
 * Stand-in for the host cockpit framework: the values of a list view by column and row.
 */
package de.hybris.platform.cockpit.model.listview;

public interface TableModel
{
	/** @return the value of the column's property for the row's item, null for a column without one */
	Object getValueAt(int colIndex, int rowIndex);

	/** @return the rows' items */
	ListComponentModel getListComponentModel();
}
