/*
 * Stand-in for the host platform: the model of type CatalogVersion; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model;

import de.hybris.platform.core.model.ItemModel;


public class CatalogVersionModel extends ItemModel
{
	public static final String _TYPECODE = "CatalogVersion";
	public static final String CATALOG = "catalog";
	public static final String VERSION = "version";

	public CatalogModel getCatalog()
	{
		return (CatalogModel) getProperty(CATALOG);
	}

	public void setCatalog(final CatalogModel value)
	{
		setProperty(CATALOG, value);
	}

	public String getVersion()
	{
		return (String) getProperty(VERSION);
	}

	public void setVersion(final String value)
	{
		setProperty(VERSION, value);
	}
}
