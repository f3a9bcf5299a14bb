/*
 * Stand-in for the host platform: the model of type EnumerationValue; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.enumeration;

import de.hybris.platform.core.HybrisEnumValue;
import de.hybris.platform.core.model.ItemModel;


public class EnumerationValueModel extends ItemModel implements HybrisEnumValue
{
	public static final String _TYPECODE = "EnumerationValue";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String TYPE = "type";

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

	public String getType()
	{
		return (String) getProperty(TYPE);
	}

	public void setType(final String value)
	{
		setProperty(TYPE, value);
	}
}
