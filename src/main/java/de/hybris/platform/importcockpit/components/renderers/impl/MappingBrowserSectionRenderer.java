/*
 * Creates a new MappingViewBrowserSectionComponent from the given browser section model on every
 * call, with no extra styling.
 */
package de.hybris.platform.importcockpit.components.renderers.impl;

import de.hybris.platform.cockpit.components.contentbrowser.BrowserComponent;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.BrowserSectionRenderer;
import de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl.MappingViewBrowserSectionComponent;

public class MappingBrowserSectionRenderer implements BrowserSectionRenderer
{
	public BrowserComponent createSectionView(final BrowserSectionModel model) {
		return new MappingViewBrowserSectionComponent(model);
	}

}
