/*
 * Base renderer that creates a new DefaultMappingLineComponent for each line, initializes it with
 * the model, parent and list view, and returns it cast to HtmlBasedComponent. The other line
 * renderers extend this class and override renderMappingLine completely, so a change here does not
 * reach them.
 */
package de.hybris.platform.importcockpit.components.renderers.impl;

import de.hybris.platform.importcockpit.components.mappingview.MappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.DefaultMappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.DefaultMappingListViewComponent;
import de.hybris.platform.importcockpit.components.renderers.MappingLineRenderer;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;

public class DefaultMappingLineRenderer implements MappingLineRenderer
{
	@Override
	public HtmlBasedComponent renderMappingLine(final MappingLineModel model, final Component parent,
			final DefaultMappingListViewComponent defaultMappingListViewComponent)
	{
		final MappingLineComponent component = new DefaultMappingLineComponent();
		// parent is only passed to initialize; this method does not attach the component itself.
		component.initialize(model, parent, defaultMappingListViewComponent);
		return (HtmlBasedComponent) component;
	}
}
