package de.hybris.platform.importcockpit.components.mappingview;

import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.api.Treerow;

/**
 * A tree row that renders one mapping line. It is notified as an observer and when its desktop is
 * removed. It gets its model and list view through initialize.
 */
public interface MappingLineComponent extends Treerow, MappingLineObserver, DesktopRemovalAwareComponent
{
	/**
	 * @param mappingLine
	 *           the mapping line
	 * @param parent
	 *           the parent component
	 * @param listView
	 *           the list view
	 */
	void initialize(MappingLineModel mappingLine, Component parent, MappingListViewComponent listView);

	/**
	 * @param listView
	 *           the list view
	 */
	void setListView(MappingListViewComponent listView);

	/**
	 * @param mappingListView
	 *           the list view
	 */
	void updateCollapsed(MappingListViewComponent mappingListView);

	/**
	 * @return the mapping line model
	 */
	MappingLineModel getModel();
}
