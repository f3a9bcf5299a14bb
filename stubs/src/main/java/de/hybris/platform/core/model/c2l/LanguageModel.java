/*
 * Stand-in for the host platform: the model of type Language; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.c2l;

import de.hybris.platform.core.model.ItemModel;


public class LanguageModel extends ItemModel
{
	public static final String _TYPECODE = "Language";
	public static final String ISOCODE = "isocode";
	public static final String NAME = "name";

	public String getIsocode()
	{
		return (String) getProperty(ISOCODE);
	}

	public void setIsocode(final String value)
	{
		setProperty(ISOCODE, value);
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
