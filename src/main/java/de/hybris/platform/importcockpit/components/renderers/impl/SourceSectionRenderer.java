/*
 * Creates a new SourceSectionComponent from the browser section model on every call.
 */
package de.hybris.platform.importcockpit.components.renderers.impl;

import de.hybris.platform.cockpit.components.contentbrowser.BrowserComponent;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.BrowserSectionRenderer;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl.SourceSectionComponent;

public class SourceSectionRenderer implements BrowserSectionRenderer {

    public BrowserComponent createSectionView(final BrowserSectionModel model) {
        final SourceSectionComponent sourceSectionComponent = new SourceSectionComponent(model);
        // Adds the "SourceHead" style class while keeping the component's existing classes.
        UITools.modifySClass(sourceSectionComponent, "SourceHead", true);
        return sourceSectionComponent;
    }
}
