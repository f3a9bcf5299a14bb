/*
 * Stand-in for the host cockpit framework: a plain cockpit session; its services are the Spring
 * beans of the root context. The data language follows the UI locale until one is set. Its perspectives are the
 * root context's perspective beans (prototypes, so each session has its own), made on first use;
 * global events go to each of them.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.services.SystemService;
import de.hybris.platform.cockpit.services.config.UIConfigurationService;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionListener;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.user.UserModel;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


/**
 * Keeps the locale, data language, user and current perspective in fields, and looks each service
 * up as a root-context bean on every call. The perspective list is built once from the context's
 * UICockpitPerspective beans; global events go to a copy of it, so a perspective may change the
 * list while events are delivered.
 */
public class UISessionImpl implements UISession
{
	private Locale locale = Locale.ENGLISH;
	private String languageIso;
	private UserModel user;
	private List<UICockpitPerspective> perspectives;
	private UICockpitPerspective currentPerspective;
	private final List<UISessionListener> sessionListeners = new ArrayList<>();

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
		return languageIso == null ? locale.getLanguage() : languageIso;
	}

	@Override
	public void setLanguageIso(final String languageIso)
	{
		this.languageIso = languageIso;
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

	@Override
	public UICockpitPerspective getCurrentPerspective()
	{
		return currentPerspective;
	}

	@Override
	public void setCurrentPerspective(final UICockpitPerspective perspective)
	{
		this.currentPerspective = perspective;
	}

	@Override
	public List<UICockpitPerspective> getAvailablePerspectives()
	{
		if (perspectives == null)
		{
			perspectives = new ArrayList<>(Registry.getApplicationContext().getBeansOfType(UICockpitPerspective.class).values());
		}
		return perspectives;
	}

	@Override
	public void sendGlobalEvent(final CockpitEvent event)
	{
		for (final UICockpitPerspective perspective : new ArrayList<>(getAvailablePerspectives()))
		{
			perspective.onCockpitEvent(event);
		}
	}

	@Override
	public void sendGlobalEvent(final CockpitEvent event, final boolean immediate)
	{
		sendGlobalEvent(event);
	}

	@Override
	public void addSessionListener(final UISessionListener listener)
	{
		if (listener != null && !sessionListeners.contains(listener))
		{
			sessionListeners.add(listener);
		}
	}
}
