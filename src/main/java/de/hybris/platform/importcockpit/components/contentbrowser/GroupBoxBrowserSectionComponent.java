/*
 * Extends the browser section contract with read and write access to the group box that renders
 * the section.
 */
package de.hybris.platform.importcockpit.components.contentbrowser;

import de.hybris.platform.cockpit.components.AdvancedGroupbox;
import de.hybris.platform.cockpit.components.contentbrowser.BrowserSectionComponent;

public interface GroupBoxBrowserSectionComponent extends BrowserSectionComponent
{
	public AdvancedGroupbox getSectionGroupBox();

	public void setSectionGroupBox(final AdvancedGroupbox sectionGroupBox);
}
