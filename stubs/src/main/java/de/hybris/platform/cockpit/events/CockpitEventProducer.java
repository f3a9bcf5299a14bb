/*
 * Stand-in for the host cockpit framework: sends cockpit events to its acceptors.
 */
package de.hybris.platform.cockpit.events;

public interface CockpitEventProducer
{
	void addCockpitEventAcceptor(CockpitEventAcceptor acceptor);

	void removeCockpitEventAcceptor(CockpitEventAcceptor acceptor);
}
