/*
 * Stand-in for the host cockpit framework: the sections a section panel shows.
 */
package de.hybris.platform.cockpit.components.sectionpanel;

import java.util.List;


public interface SectionPanelModel
{
	List<Section> getSections();
}
