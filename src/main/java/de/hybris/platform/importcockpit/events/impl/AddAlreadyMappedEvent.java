package de.hybris.platform.importcockpit.events.impl;

import de.hybris.platform.cockpit.events.impl.AbstractCockpitEvent;

/**
 * Tells the source section that the source column with this label is mapped; counterpart of
 * RemoveAlreadyMappedEvent.
 */
public class AddAlreadyMappedEvent extends AbstractCockpitEvent
{
	private final String label;

	public AddAlreadyMappedEvent(final Object source, final String label)
	{
		super(source);
		this.label = label;
	}

	/**
	 * @return the label of the mapped source column
	 */
	public String getLabel()
	{
		return label;
	}
}
