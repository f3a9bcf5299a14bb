/*
 * Stand-in for the host platform: the model of type ClassificationAttribute; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model.classification;

import de.hybris.platform.core.model.ItemModel;


/**
 * Keeps only code, name and system version, read and written as ItemModel properties.
 */
public class ClassificationAttributeModel extends ItemModel
{
	public static final String _TYPECODE = "ClassificationAttribute";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String SYSTEMVERSION = "systemVersion";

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

	public ClassificationSystemVersionModel getSystemVersion()
	{
		return (ClassificationSystemVersionModel) getProperty(SYSTEMVERSION);
	}

	public void setSystemVersion(final ClassificationSystemVersionModel value)
	{
		setProperty(SYSTEMVERSION, value);
	}
}
