/*
 * Login user-id text box. When the current session uses test IDs, both constructors tag it through
 * UITools.applyTestID with one fixed ID.
 */
package de.hybris.platform.importcockpit.components.login;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;

import org.zkoss.zul.Textbox;

/**
 * Represents user id field for login panel.
 * IDC specific class.
 */
public class UserIdTextBox extends Textbox
{

	/**
	 * Test ID
	 */
	protected static final String COCKPIT_ID_LOGIN_USERID_INPUT = "Login_UserId_input";

	public UserIdTextBox()
	{
		super();
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(this, COCKPIT_ID_LOGIN_USERID_INPUT);
		}
	}

	/**
	 * The check is repeated here because this constructor calls super(value) directly.
	 */
	public UserIdTextBox(final String value)
	{
		super(value);
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(this, COCKPIT_ID_LOGIN_USERID_INPUT);
		}
	}
}
