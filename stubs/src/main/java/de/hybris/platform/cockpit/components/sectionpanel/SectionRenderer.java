/*
 * Stand-in for the host cockpit framework: renders the content of a section into its container.
 */
package de.hybris.platform.cockpit.components.sectionpanel;

import org.zkoss.zk.ui.Component;


public interface SectionRenderer
{
	void render(SectionPanel panel, Component parent, Component nextToComponent, Section section);
}
