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
	 * @param newItem
	 * @param newValue
	 * @param descriptor
	 */
	void selectUsedItems(Listitem newItem, Object newValue, String descriptor);

	/**
	 * Update the mapping tree accordingly when a new item is selected in the combobox provided in line specific to
	 * different type of unique property selected in the line list view.
	 *
	 * @param mappingLine
	 * @param mapingListView
	 */
	void updateLines(List<MappingLineModel> mappingLine, MappingLineModel mappingLineModel,
			MappingListViewComponent mapingListView);
}
