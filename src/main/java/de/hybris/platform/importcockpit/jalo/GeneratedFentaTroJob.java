/*
 * Supplies the job type's default attribute modes: a copy of the ImpEx import job's map with
 * nothing added, exposed read-only through getDefaultAttributeModes.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.impex.jalo.cronjob.ImpExImportJob;
import de.hybris.platform.jalo.Item;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Generated jalo base of type FentaTroJob; the type declares no attributes of its own.
 */
@SuppressWarnings({"deprecation","unused","cast"})
public abstract class GeneratedFentaTroJob extends ImpExImportJob
{
	protected static final Map<String, AttributeMode> DEFAULT_INITIAL_ATTRIBUTES;
	static
	{
		// Copying before wrapping keeps this map independent of the parent's map, and
		// unmodifiableMap stops callers from changing these shared static defaults.
		final Map<String, AttributeMode> tmp = new HashMap<String, AttributeMode>(ImpExImportJob.DEFAULT_INITIAL_ATTRIBUTES);
		DEFAULT_INITIAL_ATTRIBUTES = Collections.unmodifiableMap(tmp);
	}
	@Override
	protected Map<String, AttributeMode> getDefaultAttributeModes()
	{
		return DEFAULT_INITIAL_ATTRIBUTES;
	}
}
