package de.hybris.platform.importcockpit.events.impl;

/**
 * Event fired when a {@link MappingLineModel} was added into {@link MappingModel}.
 */
public class MappingLineAddedEvent extends AbstractFentaTroEvent
{
	/**
	 * Default constructor.
	 * @param source the source of this event.
	 */
	public MappingLineAddedEvent(final Object source)
	{
		// Carries only the source. The added line itself is not part of the event.
		super(source);
	}
}
