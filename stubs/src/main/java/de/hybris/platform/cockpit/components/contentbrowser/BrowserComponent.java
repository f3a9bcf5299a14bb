/*
 * Stand-in for the host cockpit framework: a part of a browser's view (caption, toolbar, main area,
 * context area or section).
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;

import java.util.Set;

import org.zkoss.zk.ui.Component;


public interface BrowserComponent extends Component
{
	/** Builds the part; @return whether it is built */
	boolean initialize();

	/** Shows the browser's data anew. */
	boolean update();

	void setActiveItem(TypedObject item);

	void updateActiveItems();

	void updateItem(TypedObject item, Set<PropertyDescriptor> properties);

	void updateSelectedItems();
}
