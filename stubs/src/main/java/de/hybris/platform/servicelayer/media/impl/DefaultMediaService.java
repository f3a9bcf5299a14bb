/*
 * Stand-in for the host platform: keeps media data in memory. Storing data copies the bytes at
 * once and sets the media's size and internal URL (saved at once for a saved media, as the host
 * stores data without a further save); each read gets a fresh stream.
 */
package de.hybris.platform.servicelayer.media.impl;

import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.servicelayer.media.NoDataAvailableException;
import de.hybris.platform.servicelayer.model.ModelService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Required;


public class DefaultMediaService implements MediaService
{
	private final Map<MediaModel, byte[]> data = new WeakHashMap<>();
	private ModelService modelService;

	@Required
	public void setModelService(final ModelService modelService)
	{
		this.modelService = modelService;
	}

	@Override
	public InputStream getStreamFromMedia(final MediaModel media)
	{
		final byte[] bytes;
		synchronized (data)
		{
			bytes = data.get(media);
		}
		if (bytes == null)
		{
			throw new NoDataAvailableException("no data for media " + media.getCode());
		}
		return new ByteArrayInputStream(bytes);
	}

	@Override
	public void setStreamForMedia(final MediaModel media, final InputStream stream)
	{
		try
		{
			setDataForMedia(media, IOUtils.toByteArray(stream));
		}
		catch (final IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void setDataForMedia(final MediaModel media, final byte[] bytes)
	{
		synchronized (data)
		{
			data.put(media, bytes.clone());
		}
		media.setSize(Long.valueOf(bytes.length));
		media.setInternalURL("/medias/" + media.getCode());
		if (!modelService.isNew(media))
		{
			modelService.save(media);
		}
	}

	@Override
	public boolean hasData(final MediaModel media)
	{
		synchronized (data)
		{
			return data.containsKey(media);
		}
	}
}
