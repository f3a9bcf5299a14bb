/*
 * Declares CSV helpers that create a temporary file from a prefix and name, and write an
 * integer-keyed string map in an encoding.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations;

import java.io.File;
import java.util.Map;

public abstract interface CsvFileOperationHandler
{
  public abstract File createTmpFile(String prefix, String fileName);

  public abstract boolean writeToCsvFile(File outputCsvFile, String encoding, Map<Integer, String> fileDetails);
}
