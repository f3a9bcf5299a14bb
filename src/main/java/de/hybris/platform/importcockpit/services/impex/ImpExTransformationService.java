/*
 * Declares a transformation that takes a cron job and a mapping and returns a map of files keyed
 * by string.
 */
package de.hybris.platform.importcockpit.services.impex;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;

import java.io.File;
import java.util.Map;

public abstract interface ImpExTransformationService
{
  public abstract Map<String, File> transformData(ImportCockpitCronJobModel cronJob, MappingModel mapping);
}
