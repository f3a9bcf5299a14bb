/*
 * Renders localized mapping lines and picks one of two component classes from the model's runtime
 * type. Both are initialized the same way with the model, parent and list view, and both are
 * returned cast to HtmlBasedComponent.
 */
package de.hybris.platform.importcockpit.components.renderers.impl;

import de.hybris.platform.importcockpit.components.mappingview.MappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.DefaultMappingListViewComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.LocalizedTranslatorMappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.LocalizedTypeMappingLineComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;

public class LocalizedMappingLineRenderer extends DefaultMappingLineRenderer
{
	@Override
	public HtmlBasedComponent renderMappingLine(final MappingLineModel model, final Component parent,
			final DefaultMappingListViewComponent defaultMappingListViewComponent)
	{
		MappingLineComponent component;
		// A LocalizedTranslatorMapping, including any subclass, gets the translator component;
		// every other model, whatever its type, falls back to the localized-type component.
		if (model instanceof LocalizedTranslatorMapping)
		{
			component = new LocalizedTranslatorMappingLineComponent();
		}
		else
		{
			component = new LocalizedTypeMappingLineComponent();
		}
		component.initialize(model, parent, defaultMappingListViewComponent);
		return (HtmlBasedComponent) component;
	}

}
