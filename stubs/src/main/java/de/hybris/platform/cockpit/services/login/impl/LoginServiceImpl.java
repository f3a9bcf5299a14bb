/*
 * Stand-in for the host cockpit framework: a plain sign-in service that knows one user, the
 * sample data's admin, with a fixed password.
 */
package de.hybris.platform.cockpit.services.login.impl;

import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.user.UserModel;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;


public class LoginServiceImpl
{
	/** The one user the stand-in knows. */
	public static final String USER_UID = "admin";
	public static final String USER_PASSWORD = "import";

	public String getDefaultUsername()
	{
		return USER_UID;
	}

	public String getDefaultUserPassword()
	{
		return "";
	}

	/** @return the user when uid and password are those of the known user, else null */
	public UserModel login(final String uid, final String password)
	{
		if (!USER_UID.equals(StringUtils.trim(uid)) || !USER_PASSWORD.equals(password))
		{
			return null;
		}
		return ((FlexibleSearchService) Registry.getApplicationContext().getBean("flexibleSearchService")).<UserModel> search(
				"SELECT {pk} FROM {User} WHERE {uid} = ?uid", Collections.singletonMap("uid", USER_UID)).getResult().get(0);
	}
}
