/*
 * Stand-in for the host platform: finds media folders by qualifier.
 */
package de.hybris.platform.jalo.media;

import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.media.MediaFolderModel;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;


public class MediaManager
{
	private static final MediaManager INSTANCE = new MediaManager();

	public static MediaManager getInstance()
	{
		return INSTANCE;
	}

	public Collection<MediaFolder> getMediaFolderByQualifier(final String qualifier)
	{
		final FlexibleSearchService search = (FlexibleSearchService) Registry.getApplicationContext().getBean(
				"flexibleSearchService");
		final ModelService modelService = (ModelService) Registry.getApplicationContext().getBean("modelService");
		final List<MediaFolderModel> folders = search.<MediaFolderModel> search(
				"SELECT {pk} FROM {MediaFolder} WHERE {qualifier} = ?qualifier",
				Collections.singletonMap("qualifier", qualifier)).getResult();
		final List<MediaFolder> result = new ArrayList<>();
		for (final MediaFolderModel folder : folders)
		{
			result.add(modelService.getSource(folder));
		}
		return result;
	}
}
