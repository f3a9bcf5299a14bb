/*
 * Stand-in for the host cockpit framework: the base of a navigation area's section panel model.
 */
package de.hybris.platform.cockpit.components.navigationarea;

import de.hybris.platform.cockpit.components.sectionpanel.SectionPanelModel;


public abstract class AbstractNavigationAreaModel implements SectionPanelModel
{
	// no members of its own
}
