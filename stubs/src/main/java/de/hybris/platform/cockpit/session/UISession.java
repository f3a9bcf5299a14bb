/*
 * Stand-in for the host cockpit framework: the per-user cockpit session (one per ZK session).
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.services.SystemService;
import de.hybris.platform.cockpit.services.config.UIConfigurationService;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.core.model.user.UserModel;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.List;
import java.util.Locale;


public interface UISession
{
	boolean isUsingTestIDs();

	TypeService getTypeService();

	ModelService getModelService();

	UIConfigurationService getUiConfigurationService();

	SystemService getSystemService();

	/** @return the UI locale */
	Locale getLocale();

	void setLocale(Locale locale);

	/** @return the iso code of the data language */
	String getLanguageIso();

	void setLanguageIso(String languageIso);

	/** @return the signed-in user, null before sign-in */
	UserModel getUser();

	void setUser(UserModel user);

	/** @return the perspective on screen */
	UICockpitPerspective getCurrentPerspective();

	void setCurrentPerspective(UICockpitPerspective perspective);

	/** @return the session's perspectives, made on first use */
	List<UICockpitPerspective> getAvailablePerspectives();

	/** Delivers the event to every perspective of the session. */
	void sendGlobalEvent(CockpitEvent event);

	/**
	 * Delivers the event to every perspective of the session; the stand-in delivers at once in any
	 * case.
	 */
	void sendGlobalEvent(CockpitEvent event, boolean immediate);

	void addSessionListener(UISessionListener listener);
}
