package de.hybris.platform.importcockpit.events.impl;

import de.hybris.platform.cockpit.events.impl.AbstractCockpitEvent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

/**
 * Extends the cockpit base event directly, so it is not an AbstractFentaTroEvent.
 */
public class RemoveAlreadyMappedEvent extends AbstractCockpitEvent
{
	private final MappingLineModel line;
	private final MappingModel mapping;

	/**
	 * The line and the mapping are stored as given, with no null check.
	 */
	public RemoveAlreadyMappedEvent(final Object source, final MappingLineModel line, final MappingModel mapping)
	{
		super(source);
		this.line = line;
		this.mapping = mapping;
	}

	/**
	 * @return the line
	 */
	public MappingLineModel getLine()
	{
		return line;
	}
	
	/**
	 * @return the mapping
	 */
	public MappingModel getMapping()
	{
		return mapping;
	}
}
