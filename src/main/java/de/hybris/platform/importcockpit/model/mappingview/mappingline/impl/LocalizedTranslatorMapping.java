/*
 * A translator mapping line that always reports itself as localized.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

public class LocalizedTranslatorMapping extends DefaultTranslatorMapping
		{
	@Override
	public boolean isLocalized()
	{
		return true;
	}
}
