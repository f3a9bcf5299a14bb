/*
 * Stand-in for the host cockpit framework: makes the view of a browser section.
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.components.contentbrowser.BrowserComponent;


public interface BrowserSectionRenderer
{
	BrowserComponent createSectionView(BrowserSectionModel sectionModel);
}
