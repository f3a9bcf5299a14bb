/*
 * Stand-in for the host platform: the model of type MapType; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.type;


public class MapTypeModel extends TypeModel
{
	public static final String _TYPECODE = "MapType";
	public static final String ARGUMENTTYPE = "argumentType";
	public static final String RETURNTYPE = "returntype";

	public TypeModel getArgumentType()
	{
		return (TypeModel) getProperty(ARGUMENTTYPE);
	}

	public void setArgumentType(final TypeModel value)
	{
		setProperty(ARGUMENTTYPE, value);
	}

	public TypeModel getReturntype()
	{
		return (TypeModel) getProperty(RETURNTYPE);
	}

	public void setReturntype(final TypeModel value)
	{
		setProperty(RETURNTYPE, value);
	}
}
