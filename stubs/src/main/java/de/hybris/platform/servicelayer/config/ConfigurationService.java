/*
 * Stand-in for the host platform: access to the configuration properties.
 */
package de.hybris.platform.servicelayer.config;

import org.apache.commons.configuration.Configuration;


public interface ConfigurationService
{
	Configuration getConfiguration();
}
