/*
 * Stand-in for the host platform: the model of type Catalog; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model;

import de.hybris.platform.core.model.ItemModel;


public class CatalogModel extends ItemModel
{
	public static final String _TYPECODE = "Catalog";
	public static final String ID = "id";
	public static final String NAME = "name";

	public String getId()
	{
		return (String) getProperty(ID);
	}

	public void setId(final String value)
	{
		setProperty(ID, value);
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
