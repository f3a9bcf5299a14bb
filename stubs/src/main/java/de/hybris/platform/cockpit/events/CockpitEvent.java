/*
 * Stand-in for the host cockpit framework: an event sent to cockpit event acceptors.
 */
package de.hybris.platform.cockpit.events;

public interface CockpitEvent
{
	Object getSource();
}
