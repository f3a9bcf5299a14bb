package de.hybris.platform.importcockpit.events.impl;

/**
 * Tells that a source column is used by a mapping line; the counterpart of {@link RemoveAlreadyMappedEvent}.
 */
public class AddAlreadyMappedEvent extends AbstractFentaTroEvent
{
	private final String label;

	/**
	 * @param source
	 *           the source of this event.
	 * @param label
	 *           the label of the source column now in use.
	 */
	public AddAlreadyMappedEvent(final Object source, final String label)
	{
		super(source);
		this.label = label;
	}

	/**
	 * @return the label of the source column
	 */
	public String getLabel()
	{
		return label;
	}
}
