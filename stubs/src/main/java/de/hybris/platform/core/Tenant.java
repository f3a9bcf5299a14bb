/*
 * Stand-in for the host platform: the tenant; it hands out the jalo connection.
 */
package de.hybris.platform.core;

import de.hybris.platform.jalo.JaloConnection;


public class Tenant
{
	private final JaloConnection jaloConnection = new JaloConnection();

	public JaloConnection getJaloConnection()
	{
		return jaloConnection;
	}
}
