/*
 * Model of a generated import package (type ImpExFentaTroMedia, created by fentatro.GeneratedTypeInitializer).
 */
package de.hybris.platform.importcockpit.model;

import de.hybris.platform.impex.model.ImpExMediaModel;


public class ImpExImportCockpitMediaModel extends ImpExMediaModel
{
	public static final String _TYPECODE = "ImpExFentaTroMedia";
}
