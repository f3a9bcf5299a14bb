/*
 * Stand-in for the host platform: variant types and their attributes.
 */
package de.hybris.platform.product;

import de.hybris.platform.variants.model.VariantAttributeDescriptorModel;
import de.hybris.platform.variants.model.VariantTypeModel;

import java.util.List;


public interface VariantsService
{
	List<VariantAttributeDescriptorModel> getVariantAttributesForVariantType(VariantTypeModel variantType);
}
