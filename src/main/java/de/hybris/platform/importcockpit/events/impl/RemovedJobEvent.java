package de.hybris.platform.importcockpit.events.impl;

import de.hybris.platform.cockpit.events.impl.AbstractCockpitEvent;

/**
 * An {@link AbstractCockpitEvent} which is used to notify widgets about cron job model removal.
 */
public class RemovedJobEvent extends AbstractCockpitEvent
{
	/**
	 * Holds only the removed job's primary key as a long, not the model.
	 */
	private final long pk;

	/**
	 * Default constructor.
	 */
	public RemovedJobEvent(final Object source, final long pk)
	{
		super(source);
		this.pk = pk;
	}

	/**
	 * @return the pk
	 */
	public long getPk()
	{
		return pk;
	}
}
