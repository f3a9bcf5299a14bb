/*
 * Stand-in for the host cockpit framework: a browser that fills its own view (no search).
 */
package de.hybris.platform.cockpit.session;

public interface AdvancedBrowserModel extends BrowserModel
{
	// no members of its own
}
