/*
 * Stand-in for the host platform: the model of type Media; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.media;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.core.model.ItemModel;


public class MediaModel extends ItemModel
{
	public static final String _TYPECODE = "Media";
	public static final String CODE = "code";
	public static final String MIME = "mime";
	public static final String REALFILENAME = "realFileName";
	public static final String INTERNALURL = "internalURL";
	public static final String SIZE = "size";
	public static final String FOLDER = "folder";
	public static final String CATALOGVERSION = "catalogVersion";

	public String getCode()
	{
		return (String) getProperty(CODE);
	}

	public void setCode(final String value)
	{
		setProperty(CODE, value);
	}

	public String getMime()
	{
		return (String) getProperty(MIME);
	}

	public void setMime(final String value)
	{
		setProperty(MIME, value);
	}

	public String getRealFileName()
	{
		return (String) getProperty(REALFILENAME);
	}

	public void setRealFileName(final String value)
	{
		setProperty(REALFILENAME, value);
	}

	public String getInternalURL()
	{
		return (String) getProperty(INTERNALURL);
	}

	public void setInternalURL(final String value)
	{
		setProperty(INTERNALURL, value);
	}

	public Long getSize()
	{
		return (Long) getProperty(SIZE);
	}

	public void setSize(final Long value)
	{
		setProperty(SIZE, value);
	}

	public MediaFolderModel getFolder()
	{
		return (MediaFolderModel) getProperty(FOLDER);
	}

	public void setFolder(final MediaFolderModel value)
	{
		setProperty(FOLDER, value);
	}

	public CatalogVersionModel getCatalogVersion()
	{
		return (CatalogVersionModel) getProperty(CATALOGVERSION);
	}

	public void setCatalogVersion(final CatalogVersionModel value)
	{
		setProperty(CATALOGVERSION, value);
	}

	/** The URL under which the media's data can be downloaded. */
	public String getDownloadURL()
	{
		// In this stub the download URL is simply the stored internal URL, while on the platform
		// downloadURL is a dynamic attribute that the platform computes, not a copy of
		// internalURL.
		return getInternalURL();
	}
}
