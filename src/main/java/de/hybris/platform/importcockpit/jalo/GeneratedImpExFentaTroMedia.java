/*
 * Supplies the media type's default attribute modes: the ImpEx media map copied unchanged and
 * exposed read-only through getDefaultAttributeModes.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.impex.jalo.ImpExMedia;
import de.hybris.platform.jalo.Item;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Generated jalo base of type ImpExFentaTroMedia; the type declares no attributes of its own.
 */
@SuppressWarnings({"deprecation","unused","cast"})
public abstract class GeneratedImpExFentaTroMedia extends ImpExMedia
{
	protected static final Map<String, AttributeMode> DEFAULT_INITIAL_ATTRIBUTES;
	static
	{
		// The copy is made once, in the static initializer when the class loads, and the
		// unmodifiable wrapper gives every caller the same fixed map.
		final Map<String, AttributeMode> tmp = new HashMap<String, AttributeMode>(ImpExMedia.DEFAULT_INITIAL_ATTRIBUTES);
		DEFAULT_INITIAL_ATTRIBUTES = Collections.unmodifiableMap(tmp);
	}
	@Override
	protected Map<String, AttributeMode> getDefaultAttributeModes()
	{
		return DEFAULT_INITIAL_ATTRIBUTES;
	}
}
