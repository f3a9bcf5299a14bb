/*
 * Stand-in for the host cockpit framework: told when the desktop it lives in is removed.
 */
package de.hybris.platform.cockpit.util;

import org.zkoss.zk.ui.Desktop;


public interface DesktopRemovalAwareComponent
{
	void desktopRemoved(Desktop desktop);
}
