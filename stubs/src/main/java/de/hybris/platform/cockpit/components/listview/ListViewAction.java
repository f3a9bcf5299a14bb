/*
 * Stand-in for the host cockpit framework: an action shown as an image in each row of a list view.
 */
package de.hybris.platform.cockpit.components.listview;

import de.hybris.platform.cockpit.model.meta.TypedObject;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Menupopup;


public interface ListViewAction
{
	/** The row an action is shown in. */
	class Context
	{
		private final TypedObject item;

		public Context(final TypedObject item)
		{
			this.item = item;
		}

		/** @return the row's item */
		public TypedObject getItem()
		{
			return item;
		}
	}

	/** @return the context of the action in the row of the item */
	Context createContext(TypedObject item);

	/** @return what a click on the action does */
	EventListener getEventListener(Context ctx);

	String getImageURI(Context ctx);

	String getTooltip(Context ctx);

	/** @return the popup a click opens, null for none */
	Menupopup getPopup(Context ctx);

	/** @return the context menu, null for none */
	Menupopup getContextPopup(Context ctx);
}
