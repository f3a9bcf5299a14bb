/*
 * Stand-in for the host cockpit framework: a plain cockpit session; its services are the Spring
 * beans of the root context. The data language follows the UI locale.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.services.SystemService;
import de.hybris.platform.cockpit.services.config.UIConfigurationService;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.user.UserModel;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.Locale;


public class UISessionImpl implements UISession
{
	private Locale locale = Locale.ENGLISH;
	private UserModel user;

	@Override
	public boolean isUsingTestIDs()
	{
		return false;
	}

	@Override
	public TypeService getTypeService()
	{
		return (TypeService) Registry.getApplicationContext().getBean("cockpitTypeService");
	}

	@Override
	public ModelService getModelService()
	{
		return (ModelService) Registry.getApplicationContext().getBean("modelService");
	}

	@Override
	public UIConfigurationService getUiConfigurationService()
	{
		return (UIConfigurationService) Registry.getApplicationContext().getBean("uiConfigurationService");
	}

	@Override
	public SystemService getSystemService()
	{
		return (SystemService) Registry.getApplicationContext().getBean("systemService");
	}

	@Override
	public Locale getLocale()
	{
		return locale;
	}

	@Override
	public void setLocale(final Locale locale)
	{
		this.locale = locale;
	}

	@Override
	public String getLanguageIso()
	{
		return locale.getLanguage();
	}

	@Override
	public UserModel getUser()
	{
		return user;
	}

	@Override
	public void setUser(final UserModel user)
	{
		this.user = user;
	}
}
