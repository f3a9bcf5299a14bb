/*
 * Stand-in for the host cockpit framework: finds the cockpit session of the current ZK session,
 * creating it on first use (the login page's components already ask for it).
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.session.impl.UISessionImpl;

import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;


public final class UISessionUtils
{
	private static final String SESSION_ATTRIBUTE = UISession.class.getName();

	private UISessionUtils()
	{
		// static only
	}

	public static UISession getCurrentSession()
	{
		final Session zkSession = Sessions.getCurrent();
		if (zkSession == null)
		{
			return null;
		}
		UISession session = (UISession) zkSession.getAttribute(SESSION_ATTRIBUTE);
		if (session == null)
		{
			session = new UISessionImpl();
			zkSession.setAttribute(SESSION_ATTRIBUTE, session);
		}
		return session;
	}
}
