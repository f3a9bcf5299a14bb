package de.hybris.platform.importcockpit.events.impl;

/**
 * Event fired when a {@link ImportCockpitMappingModel} has been validated.
 */
public class MappingValidatedEvent extends AbstractFentaTroEvent
{

	/**
	 * Default constructor.
	 * @param source the source of this event.
	 */
	public MappingValidatedEvent(final Object source)
	{
		// Carries only the source. The validation result is not part of the event.
		super(source);
	}
}
