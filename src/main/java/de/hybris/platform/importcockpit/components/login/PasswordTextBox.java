/*
 * Login password text box. When the current session has test IDs switched on, both constructors
 * hand the box with a fixed test ID to UITools.applyTestID.
 */
package de.hybris.platform.importcockpit.components.login;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;

import org.zkoss.zul.Textbox;

/**
 * Represents password field for login panel.
 * IDC specific class.
 */
public class PasswordTextBox extends Textbox
{

	/**
	 * Test ID
	 */
	protected static final String COCKPIT_ID_LOGIN_USERPASSWORD_INPUT = "Login_Password_input";

	public PasswordTextBox()
	{
		super();
		// The session flag is read only here, at construction, so turning test IDs on later does
		// not tag a box that already exists.
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(this, COCKPIT_ID_LOGIN_USERPASSWORD_INPUT);
		}
	}

	public PasswordTextBox(final String value)
	{
		super(value);
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(this, COCKPIT_ID_LOGIN_USERPASSWORD_INPUT);
		}
	}
}
