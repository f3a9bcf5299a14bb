/*
 * Stand-in for the host platform: the jalo session with its context.
 */
package de.hybris.platform.jalo;

public class JaloSession
{
	private static final JaloSession CURRENT = new JaloSession();
	private final SessionContext sessionContext = new SessionContext();

	public static JaloSession getCurrentSession()
	{
		return CURRENT;
	}

	public SessionContext getSessionContext()
	{
		return sessionContext;
	}
}
