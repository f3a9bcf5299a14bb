/*
 * Model of the import cockpit's job (type FentaTroJob, created by fentatro.GeneratedTypeInitializer).
 */
package de.hybris.platform.importcockpit.model;

import de.hybris.platform.impex.model.cronjob.ImpExImportJobModel;


public class ImportCockpitJobModel extends ImpExImportJobModel
{
	public static final String _TYPECODE = "FentaTroJob";
}
