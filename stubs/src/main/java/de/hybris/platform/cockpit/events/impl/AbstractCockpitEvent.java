/*
 * Stand-in for the host cockpit framework: the base of cockpit events, holding the source.
 */
package de.hybris.platform.cockpit.events.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;


public abstract class AbstractCockpitEvent implements CockpitEvent
{
	private final Object source;

	public AbstractCockpitEvent(final Object source)
	{
		this.source = source;
	}

	@Override
	public Object getSource()
	{
		return source;
	}
}
