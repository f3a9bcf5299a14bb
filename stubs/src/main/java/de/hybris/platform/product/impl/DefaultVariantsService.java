/*
 * Stand-in for the host platform: the variant attributes of a variant type are its declared
 * variant attribute descriptors.
 */
package de.hybris.platform.product.impl;

import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.product.VariantsService;
import de.hybris.platform.variants.model.VariantAttributeDescriptorModel;
import de.hybris.platform.variants.model.VariantTypeModel;

import java.util.ArrayList;
import java.util.List;


public class DefaultVariantsService implements VariantsService
{
	@Override
	public List<VariantAttributeDescriptorModel> getVariantAttributesForVariantType(final VariantTypeModel variantType)
	{
		final List<VariantAttributeDescriptorModel> result = new ArrayList<>();
		for (final AttributeDescriptorModel descriptor : variantType.getDeclaredattributedescriptors())
		{
			if (descriptor instanceof VariantAttributeDescriptorModel)
			{
				result.add((VariantAttributeDescriptorModel) descriptor);
			}
		}
		return result;
	}
}
