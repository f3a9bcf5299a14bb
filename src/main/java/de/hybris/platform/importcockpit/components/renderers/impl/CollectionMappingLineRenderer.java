/*
 * Renders a collection mapping line by creating a new CollectionMappingLineComponent on each call
 * and initializing it with the model, parent and list view. The return cast to HtmlBasedComponent
 * fails at runtime unless that component extends it.
 */
package de.hybris.platform.importcockpit.components.renderers.impl;

import de.hybris.platform.importcockpit.components.mappingview.MappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.CollectionMappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.DefaultMappingListViewComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;

public class CollectionMappingLineRenderer extends DefaultMappingLineRenderer
{
	@Override
	public HtmlBasedComponent renderMappingLine(final MappingLineModel model, final Component parent,
			final DefaultMappingListViewComponent defaultMappingListViewComponent)
	{
		final MappingLineComponent component = new CollectionMappingLineComponent();
		// parent is only passed to initialize; this renderer appends nothing itself.
		component.initialize(model, parent, defaultMappingListViewComponent);
		return (HtmlBasedComponent) component;
	}

}
