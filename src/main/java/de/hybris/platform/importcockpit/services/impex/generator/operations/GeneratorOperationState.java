/*
 * Holds mutable state shared through one generation pass: two integer counters, a name-to-file map
 * of sub-data temp files, and the CSV handler used for file work. One instance is handed through
 * the data generator methods, so counts and temp files accumulate across calls. Nothing here is
 * synchronized.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GeneratorOperationState
{
  private int counter = 0;
  private int putToDocID = 0;
  private final Map<String, File> subDataTempFiles;
  private CsvFileOperationHandler fileOperations;

  public GeneratorOperationState()
  {
    this.counter = 0;
    this.putToDocID = 0;
    this.subDataTempFiles = new HashMap();
    // The default handler does nothing: createTmpFile returns null and writeToCsvFile returns
    // false until setFileOperations installs a real one.
    this.fileOperations = new CsvFileOperationHandler()
    {
      public File createTmpFile(String prefix, String fileName)
      {
        return null;
      }

      public boolean writeToCsvFile(File outputCsvFile, String encoding, Map<Integer, String> fileDetails)
      {
        return false;
      }
    };
  }

  public int getCounter()
  {
    return this.counter;
  }

  public void incrementCounter()
  {
    this.counter += 1;
  }

  public int getPutToDocId()
  {
    return this.putToDocID;
  }

  public void incrementPutToDocId()
  {
    this.putToDocID += 1;
  }

  /**
   * Returns the live map held by this state, so changes made by callers show up here.
   */
  public Map<String, File> getSubDataTempFiles()
  {
    return this.subDataTempFiles;
  }

  public void addSubDataTempFiles(String fileName, File tmpFile)
  {
    // Blank or null names and null files are ignored without error, and a repeated name replaces
    // the earlier file.
    if ((!StringUtils.isNotBlank(fileName)) || (tmpFile == null))
      return;
    this.subDataTempFiles.put(fileName, tmpFile);
  }

  public void setFileOperations(CsvFileOperationHandler fo)
  {
    this.fileOperations = fo;
  }

  public CsvFileOperationHandler getFileOperations()
  {
    return this.fileOperations;
  }
}
