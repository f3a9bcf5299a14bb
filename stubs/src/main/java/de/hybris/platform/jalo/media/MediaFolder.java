/*
 * Stand-in for the host platform: the jalo view of a media folder.
 */
package de.hybris.platform.jalo.media;

import de.hybris.platform.jalo.Item;


public class MediaFolder extends Item
{
	// a view only
}
