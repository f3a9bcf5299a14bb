/*
 * Stand-in for the host cockpit framework: a listener kept by the cockpit session.
 */
package de.hybris.platform.cockpit.session;

public interface UISessionListener
{
	// the stand-in tells its listeners nothing
}
