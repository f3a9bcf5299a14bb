/*
 * Stand-in for the host platform: the model of type MediaFolder; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.media;

import de.hybris.platform.core.model.ItemModel;


public class MediaFolderModel extends ItemModel
{
	public static final String _TYPECODE = "MediaFolder";
	public static final String QUALIFIER = "qualifier";
	public static final String PATH = "path";

	public String getQualifier()
	{
		return (String) getProperty(QUALIFIER);
	}

	public void setQualifier(final String value)
	{
		setProperty(QUALIFIER, value);
	}

	public String getPath()
	{
		return (String) getProperty(PATH);
	}

	public void setPath(final String value)
	{
		setProperty(PATH, value);
	}
}
