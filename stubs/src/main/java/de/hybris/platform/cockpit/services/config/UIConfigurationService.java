/*
 * Stand-in for the host cockpit framework: gives the configuration of a UI component for an
 * object template.
 */
package de.hybris.platform.cockpit.services.config;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;


public interface UIConfigurationService
{
	/** @return the configuration, or null when no factory makes the component */
	<T extends UIComponentConfiguration> T getComponentConfiguration(ObjectTemplate objectTemplate, String componentCode,
			Class<T> componentClass);
}
