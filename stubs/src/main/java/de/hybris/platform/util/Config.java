/*
 * Stand-in for the host platform: reads configuration parameters (through the configuration
 * service).
 */
package de.hybris.platform.util;

import de.hybris.platform.core.Registry;
import de.hybris.platform.servicelayer.config.ConfigurationService;


public final class Config
{
	private Config()
	{
		// static only
	}

	public static String getParameter(final String key)
	{
		return ((ConfigurationService) Registry.getApplicationContext().getBean("configurationService")).getConfiguration()
				.getString(key);
	}
}
