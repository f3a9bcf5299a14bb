/*
 * Stand-in for the host platform: the model of type VariantType; its values are kept by ItemModel.
 */
package de.hybris.platform.variants.model;

import de.hybris.platform.core.model.type.ComposedTypeModel;


public class VariantTypeModel extends ComposedTypeModel
{
	public static final String _TYPECODE = "VariantType";
}
