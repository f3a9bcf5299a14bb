/*
 * Stand-in for the host cockpit framework: the property of an item attribute; its qualifier is
 * "<declaring type>.<attribute>".
 */
package de.hybris.platform.cockpit.model.meta.impl;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;

import java.util.Collections;
import java.util.List;


public class ItemAttributePropertyDescriptor implements PropertyDescriptor
{
	private final AttributeDescriptorModel attributeDescriptor;

	public ItemAttributePropertyDescriptor(final AttributeDescriptorModel attributeDescriptor)
	{
		this.attributeDescriptor = attributeDescriptor;
	}

	public AttributeDescriptorModel getFirstAttributeDescriptor()
	{
		return attributeDescriptor;
	}

	/**
	 * Always a one-element list: this stub holds a single descriptor, whereas the real cockpit
	 * class can hold a path of several attribute descriptors.
	 */
	public List<AttributeDescriptorModel> getAttributeDescriptors()
	{
		return Collections.singletonList(attributeDescriptor);
	}

	public String getTypeCode()
	{
		return attributeDescriptor.getDeclaringEnclosingType().getCode();
	}

	public String getAttributeQualifier()
	{
		return attributeDescriptor.getQualifier();
	}

	@Override
	public String getQualifier()
	{
		return getTypeCode() + "." + getAttributeQualifier();
	}

	@Override
	public String getName()
	{
		return attributeDescriptor.getName();
	}

	@Override
	public boolean isLocalized()
	{
		return Boolean.TRUE.equals(attributeDescriptor.getLocalized());
	}

	@Override
	public String toString()
	{
		return getQualifier();
	}
}
