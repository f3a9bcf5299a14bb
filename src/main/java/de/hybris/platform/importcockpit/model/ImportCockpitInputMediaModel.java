/*
 * Model of an import job's CSV input (type FentaTroInputMedia, created by fentatro.GeneratedTypeInitializer).
 */
package de.hybris.platform.importcockpit.model;

import de.hybris.platform.impex.model.ImpExMediaModel;


public class ImportCockpitInputMediaModel extends ImpExMediaModel
{
	public static final String _TYPECODE = "FentaTroInputMedia";
	public static final String HASHEADERLINE = "hasHeaderLine";

	public Boolean isHasHeaderLine()
	{
		return (Boolean) getProperty(HASHEADERLINE);
	}

	public void setHasHeaderLine(final Boolean value)
	{
		setProperty(HASHEADERLINE, value);
	}
}
