/*
 * Contract for the tree view listing a mapping's lines. It exposes the mapping and the browser
 * model, and line components fire events such as MappingLineAddedEvent on that model. It also
 * accepts cockpit events and records per-tree-item open state. The changeFocusedMappingLine
 * overloads move focus to a line; the fullest one also takes a delete flag, a line number and a
 * first flag, and returns an int.
 */
package de.hybris.platform.importcockpit.components.mappingview;

import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;

import org.zkoss.zul.Treeitem;

public interface MappingListViewComponent extends CockpitEventAcceptor, DesktopRemovalAwareComponent
{
	MappingBrowserModel getModel();

	MappingModel getMapping();

	boolean initialize();

	void update();

	void updateOpen(MappingLineComponent lineComponent, boolean collapsed, Treeitem treeitem);

	void saveOpen(Treeitem treeitem);

	void changeFocusedMappingLine(Treeitem treeitem, MappingLineModel mappingLine);

	void changeFocusedMappingLine(Treeitem treeitem, MappingLineModel mappingLine, boolean delete);

	int changeFocusedMappingLine(Treeitem treeitem, MappingLineModel mappingLine, boolean delete,
			int lineNumber, boolean first);
}
