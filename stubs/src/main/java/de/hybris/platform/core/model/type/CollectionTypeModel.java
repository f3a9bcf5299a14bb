/*
 * Stand-in for the host platform: the model of type CollectionType; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.type;


public class CollectionTypeModel extends TypeModel
{
	public static final String _TYPECODE = "CollectionType";
	public static final String ELEMENTTYPE = "elementType";

	public TypeModel getElementType()
	{
		return (TypeModel) getProperty(ELEMENTTYPE);
	}

	public void setElementType(final TypeModel value)
	{
		setProperty(ELEMENTTYPE, value);
	}
}
