/*
 * Declares one operation that builds an ImpEx media from an import cockpit cron job.
 */
package de.hybris.platform.importcockpit.services.impex;

import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

public abstract interface ImpExMediaGenerationService
{
  public abstract ImpExMediaModel generateImportImpExMedia(ImportCockpitCronJobModel cronJob);
}
