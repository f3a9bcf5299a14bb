/*
 * Creates a new TargetSectionComponent from the browser section model on every call.
 */
package de.hybris.platform.importcockpit.components.renderers.impl;

import de.hybris.platform.cockpit.components.contentbrowser.BrowserComponent;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.BrowserSectionRenderer;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl.TargetSectionComponent;

public class TargetSectionRenderer implements BrowserSectionRenderer {

    public BrowserComponent createSectionView(final BrowserSectionModel model) {
        final TargetSectionComponent targetSectionComponent = new TargetSectionComponent(model);
        // Adds the "TargetHead" style class while keeping the component's existing classes.
        UITools.modifySClass(targetSectionComponent, "TargetHead", true);
        return targetSectionComponent;
    }
}
