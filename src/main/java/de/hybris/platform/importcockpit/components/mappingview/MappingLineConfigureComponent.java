package de.hybris.platform.importcockpit.components.mappingview;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.List;

import org.zkoss.zul.Listitem;

/**
 * This interface is used to have access to a combobox on the ZUL.
 */
public interface MappingLineConfigureComponent
{

	/**
	 * Selects the item in the combobox which is active in the currently focused mapping line.
	 *
	 * @param item
	 * @param object
	 * @param label
	 */
	void selectUsedItems(Listitem item, Object object, String label);

	/**
	 * Update the mapping tree accordingly when a new item is selected in the combobox provided in line specific to
	 * different type of unique property selected in the line list view.
	 *
	 * @param lines
	 * @param mappingListView
	 */
	void updateLines(List<MappingLineModel> lines, MappingLineModel line,
			MappingListViewComponent mappingListView);
}
