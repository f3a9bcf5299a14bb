/*
 * Stand-in for the host cockpit framework: the header of a list view column.
 */
package de.hybris.platform.cockpit.model.listview;

public interface ColumnDescriptor
{
	String getName();

	boolean isVisible();
}
