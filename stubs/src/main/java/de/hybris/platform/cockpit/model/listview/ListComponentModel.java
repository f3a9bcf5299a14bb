/*
 * Stand-in for the host cockpit framework: the items of a list view by row.
 */
package de.hybris.platform.cockpit.model.listview;

public interface ListComponentModel
{
	/** @return the row's item (a TypedObject) */
	Object getValueAt(int rowIndex);
}
