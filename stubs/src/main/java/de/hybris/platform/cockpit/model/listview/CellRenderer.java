/*
 * Stand-in for the host cockpit framework: renders one cell of a list view into the parent.
 */
package de.hybris.platform.cockpit.model.listview;

import org.zkoss.zk.ui.Component;


public interface CellRenderer
{
	void render(TableModel model, int colIndex, int rowIndex, Component parent);
}
