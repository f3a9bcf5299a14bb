/*
 * Stand-in for the host cockpit framework: the navigation area of a perspective; the perspective's
 * events reach its acceptors.
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.events.CockpitEventAcceptor;


public interface UINavigationArea extends CockpitEventAcceptor
{
	void addCockpitEventAcceptor(CockpitEventAcceptor acceptor);
}
