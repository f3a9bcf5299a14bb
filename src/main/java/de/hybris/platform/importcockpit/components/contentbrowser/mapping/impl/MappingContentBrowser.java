/*
 * Content browser for mappings that puts MainAreaMappingBrowserComponent in the main area and
 * MappingBrowserCaptionComponent in the caption. setModel() accepts only SectionBrowserModel
 * instances, which lets getModel() cast safely. The caption casts the model further to
 * MappingBrowserModel, so a section model of another type passes setModel() but fails when the
 * caption is created.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractBrowserComponent;
import de.hybris.platform.cockpit.components.contentbrowser.DefaultAdvancedContentBrowser;
import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.SectionBrowserModel;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;
import de.hybris.platform.util.localization.Localization;

public class MappingContentBrowser extends DefaultAdvancedContentBrowser
{

	@Override
	protected AbstractBrowserComponent createMainAreaComponent()
	{
		return new MainAreaMappingBrowserComponent(getModel(), this);
	}

	@Override
	protected AbstractBrowserComponent createCaptionComponent()
	{
		return new MappingBrowserCaptionComponent((MappingBrowserModel) getModel(), this);
	}

	@Override
	public SectionBrowserModel getModel()
	{
		return (SectionBrowserModel) super.getModel();
	}

	@Override
	public void setModel(final BrowserModel model)
	{
		// Rejecting other models here keeps the cast in getModel() from failing later.
		if (model instanceof SectionBrowserModel)
		{
			super.setModel(model);
		}
		else
		{
			throw new IllegalArgumentException(Localization.getLocalizedString("fentatro.browser.model.error.message"));
		}
	}

}
