/*
 * Builds the navigation area's section panel model lazily on first request. It creates a
 * NavigationAreaModel bound to this area, initializes it and stores it in the base class, and
 * later calls return the stored model.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.components.sectionpanel.SectionPanelModel;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitNavigationArea;
import de.hybris.platform.importcockpit.components.navigationarea.NavigationAreaModel;

import org.apache.log4j.Logger;

/**
 * Instance of navigation area of import cockpit.
 */
public class FentaTroNavigationArea extends BaseUICockpitNavigationArea
{
	private static final Logger LOG = Logger.getLogger(FentaTroNavigationArea.class);

	@Override
	public SectionPanelModel getSectionModel()
	{
		if (super.getSectionModel() == null)
		{
			final NavigationAreaModel model = new NavigationAreaModel(this);
			// initialize runs before the model is stored, so the base class only ever holds a
			// model that has been initialized.
			model.initialize();
			super.setSectionModel(model);
		}
		return super.getSectionModel();
	}
}
