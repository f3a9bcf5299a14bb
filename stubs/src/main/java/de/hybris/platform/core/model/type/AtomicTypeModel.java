/*
 * Stand-in for the host platform: the model of type AtomicType; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.type;


public class AtomicTypeModel extends TypeModel
{
	public static final String _TYPECODE = "AtomicType";
}
