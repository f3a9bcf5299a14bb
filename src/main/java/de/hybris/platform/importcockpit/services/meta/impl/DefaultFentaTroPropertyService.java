/*
 * Gives java.lang.Character properties the CHAR editor type and leaves every other type code to
 * the inherited default lookup.
 */
package de.hybris.platform.importcockpit.services.meta.impl;

import de.hybris.platform.cockpit.services.meta.impl.DefaultPropertyService;

public class DefaultFentaTroPropertyService extends DefaultPropertyService
{
	public static final String PROPERTY_TYPE_CHAR = "CHAR";


	@Override
	public String getDefaultEditorType(final String typeCode, final boolean localized)
	{
		String ret;
		if ("java.lang.Character".equals(typeCode))
		{
			ret = PROPERTY_TYPE_CHAR;
		}
		else
		{
			ret = super.getDefaultEditorType(typeCode, localized);
		}
		return ret;
	}
}
