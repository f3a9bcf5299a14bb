/*
 * Stand-in for the host platform: stores and streams the data of medias.
 */
package de.hybris.platform.servicelayer.media;

import de.hybris.platform.core.model.media.MediaModel;

import java.io.InputStream;


public interface MediaService
{
	/** @return a new stream over the media's data */
	InputStream getStreamFromMedia(MediaModel media) throws NoDataAvailableException;

	/** Reads the whole stream into the media's data. */
	void setStreamForMedia(MediaModel media, InputStream stream);

	void setDataForMedia(MediaModel media, byte[] data);

	boolean hasData(MediaModel media);
}
