/*
 * Stand-in for the host cockpit framework: a browser of the browser area (one tab) with its items;
 * it makes its own view.
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.model.meta.TypedObject;

import java.util.List;


public interface BrowserModel
{
	String getLabel();

	/** @return the area that shows the browser, null before it is added to one */
	UIBrowserArea getArea();

	void setArea(UIBrowserArea area);

	void addBrowserModelListener(BrowserModelListener listener);

	List<TypedObject> getItems();

	TypedObject getItem(int index);

	void updateItems();

	/** Makes the browser the focused one of its area. */
	void focus();

	boolean isFocused();

	AbstractContentBrowser createViewComponent();

	/** Called when the area shows the browser. */
	void onShow();

	/** Called when the area closes the browser. */
	void onClose();
}
