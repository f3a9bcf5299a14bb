/*
 * Supplies the mapping type's default attribute modes: the media type's map copied unchanged and
 * exposed read-only through getDefaultAttributeModes.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.media.Media;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Generated jalo base of type FentaTroMapping; the type only redeclares catalogVersion.
 */
@SuppressWarnings({"deprecation","unused","cast"})
public abstract class GeneratedFentaTroMapping extends Media
{
	protected static final Map<String, AttributeMode> DEFAULT_INITIAL_ATTRIBUTES;
	static
	{
		// No entries are added after the copy, so the modes match Media's exactly; unmodifiableMap
		// stops callers from altering this static map.
		final Map<String, AttributeMode> tmp = new HashMap<String, AttributeMode>(Media.DEFAULT_INITIAL_ATTRIBUTES);
		DEFAULT_INITIAL_ATTRIBUTES = Collections.unmodifiableMap(tmp);
	}
	@Override
	protected Map<String, AttributeMode> getDefaultAttributeModes()
	{
		return DEFAULT_INITIAL_ATTRIBUTES;
	}
}
