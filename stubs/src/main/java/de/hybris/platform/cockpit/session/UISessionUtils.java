/*
 * Stand-in for the host cockpit framework: finds the cockpit session of the current ZK session,
 * creating it on first use (the login page's components already ask for it). Outside a ZK request
 * (a cron job run, a test) the session set for the thread, or inherited from the thread that
 * started it, is the current one.
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.session.impl.UISessionImpl;

import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;


public final class UISessionUtils
{
	private static final String SESSION_ATTRIBUTE = UISession.class.getName();
	private static final ThreadLocal<UISession> THREAD_SESSION = new InheritableThreadLocal<>();

	private UISessionUtils()
	{
		// static only
	}

	public static UISession getCurrentSession()
	{
		final Session zkSession = Sessions.getCurrent();
		if (zkSession == null)
		{
			return THREAD_SESSION.get();
		}
		UISession session = (UISession) zkSession.getAttribute(SESSION_ATTRIBUTE);
		if (session == null)
		{
			session = new UISessionImpl();
			zkSession.setAttribute(SESSION_ATTRIBUTE, session);
		}
		THREAD_SESSION.set(session);
		return session;
	}

	/** Makes the session the current one of this thread and of the threads it starts. */
	public static void setCurrentSession(final UISession session)
	{
		THREAD_SESSION.set(session);
	}
}
