package de.hybris.platform.importcockpit.events.impl;

public class MappingLoadedEvent extends AbstractFentaTroEvent
{
	/**
	 * @param source
	 *           the source of this event.
	 */
	public MappingLoadedEvent(final Object source)
	{
		// Carries only the source. Listeners read the loaded mapping elsewhere.
		super(source);
	}
}
