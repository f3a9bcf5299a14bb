/*
 * Stand-in for the host cockpit framework: the per-user cockpit session (one per ZK session).
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.services.meta.TypeService;

import java.util.Locale;


public interface UISession
{
	boolean isUsingTestIDs();

	TypeService getTypeService();

	Locale getLocale();

	void setLocale(Locale locale);

	/** The uid of the signed-in user, null before sign-in. */
	String getLoggedInUid();

	void setLoggedInUid(String uid);
}
