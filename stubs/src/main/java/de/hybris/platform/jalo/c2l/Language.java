/*
 * Stand-in for the host platform: the jalo view of a language.
 */
package de.hybris.platform.jalo.c2l;

import de.hybris.platform.jalo.Item;


public class Language extends Item
{
	// a view only
}
