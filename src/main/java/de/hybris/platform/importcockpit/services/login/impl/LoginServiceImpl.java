/*
 * Supplies the default login username and password for the cockpit, each read from a configuration
 * property and, when that property yields nothing, taken from the inherited cockpit login service
 * instead.
 */
package de.hybris.platform.importcockpit.services.login.impl;

import de.hybris.platform.servicelayer.config.ConfigurationService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;

/**
 * The login service implementation for the import cockpit.
 */
public class LoginServiceImpl extends de.hybris.platform.cockpit.services.login.impl.LoginServiceImpl
{
	private ConfigurationService configurationService;

	@Override
	public String getDefaultUsername()
	{
		String ret = getConfigurationByKey("fentatro.default.login");
		// StringUtils.isEmpty treats both null (key absent) and an empty value as unset, so either
		// case falls back to the parent default.
		if (StringUtils.isEmpty(ret))
		{
			ret = super.getDefaultUsername();
		}
		return ret;
	}

	@Override
	public String getDefaultUserPassword()
	{
		String ret = getConfigurationByKey("fentatro.default.password");
		if (StringUtils.isEmpty(ret))
		{
			ret = super.getDefaultUserPassword();
		}
		return ret;
	}

	protected String getConfigurationByKey(final String key)
	{
		return configurationService.getConfiguration().getString(key);
	}

	@Required
	public void setConfigurationService(final ConfigurationService configurationService)
	{
		this.configurationService = configurationService;
	}
}
