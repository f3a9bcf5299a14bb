/*
 * Stand-in for the host platform: a configuration read from the classpath properties files it is
 * given (the extension's properties among them); the first file that holds a key wins.
 */
package de.hybris.platform.servicelayer.config.impl;

import de.hybris.platform.servicelayer.config.ConfigurationService;

import java.util.List;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;


public class DefaultConfigurationService implements ConfigurationService
{
	private final CompositeConfiguration configuration = new CompositeConfiguration();

	public void setLocations(final List<String> locations) throws ConfigurationException
	{
		for (final String location : locations)
		{
			final PropertiesConfiguration properties = new PropertiesConfiguration();
			properties.setEncoding("UTF-8");
			properties.setDelimiterParsingDisabled(true);
			properties.load(getClass().getClassLoader().getResource(location));
			configuration.addConfiguration(properties);
		}
	}

	@Override
	public Configuration getConfiguration()
	{
		return configuration;
	}
}
