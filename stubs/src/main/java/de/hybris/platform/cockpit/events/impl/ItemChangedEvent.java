/*
 * Stand-in for the host cockpit framework: an item was created, changed or removed.
 */
package de.hybris.platform.cockpit.events.impl;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;

import java.util.Collection;


/**
 * Holds an item, its changed properties and the kind of change; the three-argument constructor
 * sets CHANGED.
 */
public class ItemChangedEvent extends AbstractCockpitEvent
{
	public enum ChangeType
	{
		CREATED, CHANGED, REMOVED
	}

	private final TypedObject item;
	private final Collection<PropertyDescriptor> properties;
	private final ChangeType changeType;

	public ItemChangedEvent(final Object source, final TypedObject item, final Collection<PropertyDescriptor> properties)
	{
		this(source, item, properties, ChangeType.CHANGED);
	}

	public ItemChangedEvent(final Object source, final TypedObject item, final Collection<PropertyDescriptor> properties,
			final ChangeType changeType)
	{
		super(source);
		this.item = item;
		this.properties = properties;
		this.changeType = changeType;
	}

	public TypedObject getItem()
	{
		return item;
	}

	public Collection<PropertyDescriptor> getProperties()
	{
		return properties;
	}

	public ChangeType getChangeType()
	{
		return changeType;
	}
}
