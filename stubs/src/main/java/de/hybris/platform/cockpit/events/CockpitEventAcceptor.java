/*
 * Stand-in for the host cockpit framework: receives cockpit events.
 */
package de.hybris.platform.cockpit.events;

public interface CockpitEventAcceptor
{
	void onCockpitEvent(CockpitEvent event);
}
