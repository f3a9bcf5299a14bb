/*
 * Stand-in for the host cockpit framework: the view of a browser that fills its own main area.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

public class DefaultAdvancedContentBrowser extends AbstractContentBrowser
{
	// no members of its own
}
