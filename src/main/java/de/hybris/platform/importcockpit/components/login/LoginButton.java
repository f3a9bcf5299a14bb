package de.hybris.platform.importcockpit.components.login;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;

/**
 * Represents submit button on the login panel.
 * IDC specific class.
 */
public class LoginButton extends de.hybris.platform.cockpit.components.login.LoginButton
{
	/**
	 * Test ID
	 */
	protected static final String COCKPIT_IDC_LOGIN_LOGIN_BUTTON = "Login_Login_button";

	public LoginButton()
	{
		super();
		// The superclass constructor runs first. The test ID is applied afterwards, and only for
		// sessions that use test IDs.
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(this, COCKPIT_IDC_LOGIN_LOGIN_BUTTON);
		}
	}

}
