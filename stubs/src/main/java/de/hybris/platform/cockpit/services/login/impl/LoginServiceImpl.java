/*
 * Stand-in for the host cockpit framework: a plain sign-in service that knows one user.
 */
package de.hybris.platform.cockpit.services.login.impl;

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

	/** @return true when uid and password are those of the known user */
	public boolean login(final String uid, final String password)
	{
		return USER_UID.equals(StringUtils.trim(uid)) && USER_PASSWORD.equals(password);
	}
}
