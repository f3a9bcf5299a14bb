/*
 * Stand-in for the host platform: the model of type Unit; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.product;

import de.hybris.platform.core.model.ItemModel;


public class UnitModel extends ItemModel
{
	public static final String _TYPECODE = "Unit";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String UNITTYPE = "unitType";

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

	public String getUnitType()
	{
		return (String) getProperty(UNITTYPE);
	}

	public void setUnitType(final String value)
	{
		setProperty(UNITTYPE, value);
	}
}
