/*
 * Stand-in for the host cockpit framework: UI helper methods.
 */
package de.hybris.platform.cockpit.util;

import org.zkoss.zk.ui.Component;


public final class UITools
{
	private UITools()
	{
		// static only
	}

	/** Marks a component for UI tests by giving it the test ID as its ZK id. */
	public static void applyTestID(final Component component, final String testID)
	{
		component.setId(testID);
	}
}
