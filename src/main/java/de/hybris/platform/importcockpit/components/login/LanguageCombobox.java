/*
 * Login-screen language combo box. When the current cockpit session has test IDs switched on, each
 * constructor passes the box with a fixed test ID to UITools.applyTestID.
 */
package de.hybris.platform.importcockpit.components.login;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;

import org.zkoss.zul.Combobox;

/**
 * Represents language combo box on the login screen.
 *
 * IDC specific class.
 */
public class LanguageCombobox extends Combobox
{
	/**
	 * Test ID
	 */
	protected static final String COCKPIT_ID_LOGIN_USERLANGUAGE_DROPDOWN = "Login_Language_dropdown";

	public LanguageCombobox()
	{
		super();
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(this, COCKPIT_ID_LOGIN_USERLANGUAGE_DROPDOWN);
		}
	}

	public LanguageCombobox(final String value)
	{
		// The value constructor repeats the check because it calls super(value) and does not
		// delegate to the no-argument constructor.
		super(value);
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(this, COCKPIT_ID_LOGIN_USERLANGUAGE_DROPDOWN);
		}
	}
}
