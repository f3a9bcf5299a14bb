/*
 * Stand-in for the host platform: the model of type Type; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.type;

import de.hybris.platform.core.model.ItemModel;


public class TypeModel extends ItemModel
{
	public static final String _TYPECODE = "Type";
	public static final String CODE = "code";
	public static final String NAME = "name";

	public String getCode()
	{
		return (String) getProperty(CODE);
	}

	public void setCode(final String value)
	{
		setProperty(CODE, value);
	}

	public String getName()
	{
		return (String) getProperty(NAME);
	}

	public void setName(final String value)
	{
		setProperty(NAME, value);
	}
}
