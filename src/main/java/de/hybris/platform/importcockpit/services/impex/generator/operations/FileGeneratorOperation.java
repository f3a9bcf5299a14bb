/*
 * Adds output file naming from a cron job to the CSV temp-file and writing operations.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

public abstract interface FileGeneratorOperation extends CsvFileOperationHandler
{
  public abstract String assembleOutputFileName(ImportCockpitCronJobModel cronJob);
}
