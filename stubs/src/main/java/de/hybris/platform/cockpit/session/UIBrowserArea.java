/*
 * Stand-in for the host cockpit framework: the area of a perspective that shows its browsers as
 * tabs, one of them focused.
 */
package de.hybris.platform.cockpit.session;

import java.util.List;


public interface UIBrowserArea
{
	List<BrowserModel> getBrowsers();

	BrowserModel getFocusedBrowser();

	void setFocusedBrowser(BrowserModel browser);

	/** @return false when the browser is there already */
	boolean addVisibleBrowser(BrowserModel browser);

	/** @return false when the browser is there already */
	boolean addVisibleBrowser(int index, BrowserModel browser);

	/** Adds the browser if needed and shows it focused. */
	void show(BrowserModel browser);

	void close(BrowserModel browser);

	boolean isBrowserMinimized(BrowserModel browser);

	/** Shows the browsers and the focused browser's view anew. */
	void update();
}
