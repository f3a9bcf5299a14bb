/*
 * Stand-in for the host cockpit framework: builds the sections of an editor area.
 */
package de.hybris.platform.cockpit.session;

public interface EditorAreaController
{
	/** Builds the sections anew for the area's current object. */
	void resetSectionPanelModel();
}
