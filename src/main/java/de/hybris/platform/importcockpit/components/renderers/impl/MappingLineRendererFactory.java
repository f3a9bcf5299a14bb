/*
 * Picks the line renderer for a mapping line model from an injected map keyed by fully qualified
 * class names.
 */
package de.hybris.platform.importcockpit.components.renderers.impl;

import de.hybris.platform.importcockpit.components.renderers.MappingLineRenderer;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.util.localization.Localization;

import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

public class MappingLineRendererFactory
{
	private Map<String, MappingLineRenderer> renderers = null;

	@Required
	public void setRenderers(final Map<String, MappingLineRenderer> renderers)
	{
		this.renderers = renderers;
	}

	public MappingLineRenderer getRenderer(final MappingLineModel mappingLineModel)
	{
		if (mappingLineModel == null)
		{
			throw new IllegalArgumentException(Localization.getLocalizedString("fentatro.rederer.null.error.message"));
		}
		// Uses the exact runtime class name, with no superclass fallback, so every model subclass
		// needs its own map entry.
		final String className = mappingLineModel.getClass().getName();
		// A key that maps to a null renderer passes this check, and null is then returned.
		if (!renderers.containsKey(className))
		{
			throw new IllegalArgumentException(Localization.getLocalizedString("fentatro.rederer.class.error.message"));
		}
		return renderers.get(className);
	}
}
