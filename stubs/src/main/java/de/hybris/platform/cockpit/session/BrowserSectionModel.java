/*
 * Stand-in for the host cockpit framework: one section of a section browser; its renderer makes
 * its view.
 */
package de.hybris.platform.cockpit.session;

public interface BrowserSectionModel
{
	String getLabel();

	String getIcon();

	boolean isVisible();

	BrowserSectionRenderer getBrowserSectionRenderer();

	void setBrowserSectionRenderer(BrowserSectionRenderer renderer);

	SectionBrowserModel getSectionBrowserModel();
}
