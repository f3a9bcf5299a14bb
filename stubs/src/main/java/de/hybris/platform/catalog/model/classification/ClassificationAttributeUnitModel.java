/*
 * Stand-in for the host platform: the model of type ClassificationAttributeUnit; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model.classification;

import de.hybris.platform.core.model.ItemModel;
import java.util.Collection;


/**
 * Keeps its values as ItemModel properties; convertibleUnits is only the collection last set,
 * computed from nothing.
 */
public class ClassificationAttributeUnitModel extends ItemModel
{
	public static final String _TYPECODE = "ClassificationAttributeUnit";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String SYMBOL = "symbol";
	public static final String UNITTYPE = "unitType";
	public static final String SYSTEMVERSION = "systemVersion";
	public static final String CONVERTIBLEUNITS = "convertibleUnits";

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

	public String getSymbol()
	{
		return (String) getProperty(SYMBOL);
	}

	public void setSymbol(final String value)
	{
		setProperty(SYMBOL, value);
	}

	public String getUnitType()
	{
		return (String) getProperty(UNITTYPE);
	}

	public void setUnitType(final String value)
	{
		setProperty(UNITTYPE, value);
	}

	public ClassificationSystemVersionModel getSystemVersion()
	{
		return (ClassificationSystemVersionModel) getProperty(SYSTEMVERSION);
	}

	public void setSystemVersion(final ClassificationSystemVersionModel value)
	{
		setProperty(SYSTEMVERSION, value);
	}

	@SuppressWarnings("unchecked")
	public Collection<ClassificationAttributeUnitModel> getConvertibleUnits()
	{
		return (Collection<ClassificationAttributeUnitModel>) getProperty(CONVERTIBLEUNITS);
	}

	public void setConvertibleUnits(final Collection<ClassificationAttributeUnitModel> value)
	{
		setProperty(CONVERTIBLEUNITS, value);
	}
}
