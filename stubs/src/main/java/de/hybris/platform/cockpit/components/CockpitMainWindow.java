/*
 * Stand-in for the host cockpit framework: the main page's window. Without a signed-in user it
 * sends the browser to the login page.
 */
package de.hybris.platform.cockpit.components;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.user.UserModel;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Label;
import org.zkoss.zul.Window;


public class CockpitMainWindow extends Window
{
	public void onCreate()
	{
		final UserModel user = UISessionUtils.getCurrentSession().getUser();
		if (user == null)
		{
			Executions.sendRedirect("/login.zul");
			return;
		}
		setTitle("Import cockpit");
		appendChild(new Label("Signed in as " + user.getUid()));
	}
}
