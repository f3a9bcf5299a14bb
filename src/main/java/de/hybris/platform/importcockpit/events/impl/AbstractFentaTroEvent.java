package de.hybris.platform.importcockpit.events.impl;

import de.hybris.platform.cockpit.events.impl.AbstractCockpitEvent;

/**
 * Abstract class for all FentaTro cockpit events.
 */
public abstract class AbstractFentaTroEvent extends AbstractCockpitEvent
{
	/**
	 * Default constructor.
	 * 
	 * @param source
	 *           the source of this event.
	 */
	public AbstractFentaTroEvent(final Object source)
	{
		// Adds no state of its own. The source is held by the cockpit event base class.
		super(source);
	}
}
