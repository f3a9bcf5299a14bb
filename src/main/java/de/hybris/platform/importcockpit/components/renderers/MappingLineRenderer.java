/*
 * Contract for building the component that shows one mapping line from its line model, the parent
 * component and the owning list view, and returning it as an HtmlBasedComponent.
 */
package de.hybris.platform.importcockpit.components.renderers;

import de.hybris.platform.importcockpit.components.mappingview.impl.DefaultMappingListViewComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;

public interface MappingLineRenderer
{
	HtmlBasedComponent renderMappingLine(MappingLineModel model, Component parent,
			DefaultMappingListViewComponent defaultMappingListViewComponent);

}
