/*
 * Stand-in for the host cockpit framework: told when the selection of a browser changes.
 */
package de.hybris.platform.cockpit.session;

public interface BrowserModelListener
{
	void selectionChanged(BrowserModel browserModel);
}
