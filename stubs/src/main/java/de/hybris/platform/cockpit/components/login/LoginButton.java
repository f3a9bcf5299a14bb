/*
 * Stand-in for the host cockpit framework: the login page's submit button. It signs in with the
 * values of the page's fields j_username, j_password and j_language, then opens the main page;
 * a refused sign-in shows the page's label loginError.
 */
package de.hybris.platform.cockpit.components.login;

import de.hybris.platform.cockpit.services.login.impl.LoginServiceImpl;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.user.UserModel;

import java.util.Locale;

import org.zkoss.spring.SpringUtil;
import org.zkoss.web.Attributes;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Textbox;


/**
 * On click, reads the j_username, j_password and j_language fellows and logs in through the
 * loginService bean. On success it stores the user and any chosen locale, then redirects; a null
 * user shows the loginError label.
 */
public class LoginButton extends Button
{
	public LoginButton()
	{
		super();
		addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				doLogin();
			}
		});
	}

	protected void doLogin()
	{
		final String uid = ((Textbox) getFellow("j_username")).getValue();
		final String password = ((Textbox) getFellow("j_password")).getValue();
		final Combobox language = (Combobox) getFellow("j_language");
		final LoginServiceImpl loginService = (LoginServiceImpl) SpringUtil.getBean("loginService");
		final UserModel user = loginService.login(uid, password);
		if (user != null)
		{
			final UISession session = UISessionUtils.getCurrentSession();
			session.setUser(user);
			if (language.getSelectedItem() != null)
			{
				final Locale locale = new Locale((String) language.getSelectedItem().getValue());
				session.setLocale(locale);
				Sessions.getCurrent().setAttribute(Attributes.PREFERRED_LOCALE, locale);
			}
			Executions.sendRedirect("/index.zul");
		}
		else
		{
			final Label error = (Label) getFellow("loginError");
			error.setValue("Wrong user name or password.");
			error.setVisible(true);
		}
	}
}
