/*
 * Stand-in for the host cockpit framework: the base of navigation areas; the perspective's events go
 * to a snapshot of the area's acceptors.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.components.sectionpanel.SectionPanelModel;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.session.UINavigationArea;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;


public abstract class AbstractUINavigationArea implements UINavigationArea
{
	private final Set<CockpitEventAcceptor> acceptors = new LinkedHashSet<>();

	/** @return the model of the area's section panel */
	public abstract SectionPanelModel getSectionModel();

	@Override
	public void addCockpitEventAcceptor(final CockpitEventAcceptor acceptor)
	{
		acceptors.add(acceptor);
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		for (final CockpitEventAcceptor acceptor : new ArrayList<>(acceptors))
		{
			acceptor.onCockpitEvent(event);
		}
	}
}
