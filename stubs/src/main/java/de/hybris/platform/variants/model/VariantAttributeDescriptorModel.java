/*
 * Stand-in for the host platform: the model of type VariantAttributeDescriptor; its values are kept by ItemModel.
 */
package de.hybris.platform.variants.model;

import de.hybris.platform.core.model.type.AttributeDescriptorModel;


public class VariantAttributeDescriptorModel extends AttributeDescriptorModel
{
	public static final String _TYPECODE = "VariantAttributeDescriptor";
}
