/*
 * Stand-in for the host cockpit framework: the view of a browser section.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

public interface BrowserSectionComponent extends BrowserComponent
{
	// no members of its own
}
