/*
 * Stand-in for the host platform: the jalo view of a media.
 */
package de.hybris.platform.jalo.media;

import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.servicelayer.media.MediaService;


public class Media extends Item
{
	/** @return true when data is stored for the media */
	public boolean hasData()
	{
		return ((MediaService) Registry.getApplicationContext().getBean("mediaService")).hasData((MediaModel) getItemModel());
	}
}
