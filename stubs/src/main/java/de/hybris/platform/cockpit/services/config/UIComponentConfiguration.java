/*
 * Stand-in for the host cockpit framework: marks the configuration of a UI component.
 */
package de.hybris.platform.cockpit.services.config;

public interface UIComponentConfiguration
{
	// marker
}
