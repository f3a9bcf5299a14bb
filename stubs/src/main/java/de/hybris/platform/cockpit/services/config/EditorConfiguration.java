/*
 * Stand-in for the host cockpit framework: the rows an editor (the editor area, a new-item wizard)
 * shows for a type.
 */
package de.hybris.platform.cockpit.services.config;

import java.util.List;


public interface EditorConfiguration extends UIComponentConfiguration
{
	List<EditorRowConfiguration> getRows();
}
