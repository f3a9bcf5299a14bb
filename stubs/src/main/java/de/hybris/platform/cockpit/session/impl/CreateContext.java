/*
 * Stand-in for the host cockpit framework: what a wizard creates an item in (the parent type and
 * item, the property the item is made for, the language). The stand-in's wizards read none of it,
 * so nothing is kept.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;


public class CreateContext
{
	public CreateContext(final ObjectType sourceType, final TypedObject sourceItem, final PropertyDescriptor propertyDescriptor,
			final String languageIso)
	{
		super();
	}
}
