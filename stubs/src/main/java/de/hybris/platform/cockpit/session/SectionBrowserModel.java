/*
 * Stand-in for the host cockpit framework: a browser whose view is made of sections.
 */
package de.hybris.platform.cockpit.session;

import java.util.List;


public interface SectionBrowserModel extends BrowserModel
{
	List<BrowserSectionModel> getBrowserSectionModels();
}
