/*
 * Restricts a browser section model to a MappingBrowserModel owner, checked in the constructor.
 * That check lets getSectionBrowserModel return the narrower type.
 */
package de.hybris.platform.importcockpit.session.mapping.impl;

import de.hybris.platform.cockpit.session.SectionBrowserModel;
import de.hybris.platform.cockpit.session.impl.DefaultBrowserSectionModel;
import de.hybris.platform.util.localization.Localization;

/**
 * Browser section model for target browser.
 */
public class TargetBrowserSectionModel extends DefaultBrowserSectionModel
{
	/**
	 * Constructor.
	 *
	 * @param browserModel
	 *           the browser model
	 * @param label
	 *           the label
	 */
	public TargetBrowserSectionModel(final SectionBrowserModel browserModel, final String label)
	{
		super(browserModel, label);
		// The check runs after the base constructor. Any other owner fails with a localized
		// message that takes MappingBrowserModel's canonical class name as its parameter.
		if (!(browserModel instanceof MappingBrowserModel))
		{
			final Object[] params =
			{ MappingBrowserModel.class.getCanonicalName() };
			throw new IllegalArgumentException(Localization.getLocalizedString(
					"fentatro.target.browser.section.model.error.message", params));
		}
	}

	@Override
	public MappingBrowserModel getSectionBrowserModel()
	{
		// The cast cannot fail for an owner accepted by the constructor.
		return (MappingBrowserModel) super.getSectionBrowserModel();
	}
}
