package de.hybris.platform.importcockpit.events.impl;

/**
 * Event fired when a {@link MappingLineModel} was removed from the {@link MappingModel}.
 */
public class MappingLineRemovedEvent extends AbstractFentaTroEvent
{

	/**
	 * Default constructor.
	 * @param source the source of this event.
	 */
	public MappingLineRemovedEvent(final Object source)
	{
		// Carries only the source. The removed line itself is not part of the event.
		super(source);
	}
}
