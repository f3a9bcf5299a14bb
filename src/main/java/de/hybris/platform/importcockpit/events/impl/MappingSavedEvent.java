package de.hybris.platform.importcockpit.events.impl;

/**
 * Event fired when a {@link ImportCockpitMappingModel} has been saved.
 */
public class MappingSavedEvent extends AbstractFentaTroEvent
{
	/**
	 * Default constructor.
	 * @param source the source of this event.
	 */
	public MappingSavedEvent(final Object source)
	{
		// Carries only the source. The saved mapping is not part of the event.
		super(source);
	}
}
