/*
 * Declares how ImpEx data lines are built, on top of the shared generator lookups. Each method
 * receives the integer-keyed line map being filled. The mapping-level and composed-entry methods
 * also take a GeneratorOperationState, so counters and sub-data temp files carry across calls.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations;

import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.Map;

public abstract interface DataGeneratorOperation extends ImpexGeneratorOperation
{
  public abstract Map<Integer, String> generateDataLineForMappingModel(Map<Integer, String> dataLine, MappingModel mapping, GeneratorOperationState state)
    throws IllegalArgumentException;

  /**
   * IllegalArgumentException is unchecked, so declaring it here does not force callers to catch
   * it.
   */
  public abstract String generateDataLineForComposedEntry(Map<Integer, String> dataLine, MappingLineModel mappingLine, boolean forMainDataFile, GeneratorOperationState state)
    throws IllegalArgumentException;

  public abstract String generateDataLineForAtomicEntry(Map<Integer, String> dataLine, MappingLineModel mappingLine);

  public abstract String generateDataLineForProductAttribEntry(Map<Integer, String> dataLine, MappingLineModel mappingLine);
}
