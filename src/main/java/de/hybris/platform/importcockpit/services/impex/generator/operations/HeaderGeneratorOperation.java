/*
 * Declares ImpEx header generation for a mapping. It covers a full header library for a cron job,
 * a main header, sub headers per mapping line and BeanShell statement lines. It also covers the
 * per-field and macro strings that make up header columns. Whole header lines are integer-keyed
 * maps and a library is a list of them, while the field and macro builders return single strings.
 * Composed fields and attribute references receive the full set of mapping lines alongside the
 * line being rendered.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract interface HeaderGeneratorOperation extends ImpexGeneratorOperation
{
  public abstract List<Map<Integer, String>> generateImpexHeaderLibrary(ImportCockpitCronJobModel cronJob, MappingModel mapping);

  public abstract Map<Integer, String> generateImpexMainHeader(MappingModel mapping, Set<MappingLineModel> mappingLines);

  public abstract List<Map<Integer, String>> generateImpexSubHeaders(Set<MappingLineModel> mappingLines);

  public abstract Map<Integer, String> generateImpexSubHeader(MappingLineModel mappingLine, Set<MappingLineModel> mappingLines);

  public abstract Map<Integer, String> generateImpexHeaderBeanShellStatement(String statement);

  public abstract String generateImpexHeaderForAtomicField(MappingLineModel mappingLine);

  public abstract String generateImpexHeaderComposedField(MappingLineModel mappingLine, Set<MappingLineModel> mappingLines);

  public abstract String generateImpexHeaderLocalizedSubField(MappingLineModel mappingLine);

  public abstract String generateImpexHeaderAttributeReference(MappingLineModel mappingLine, Set<MappingLineModel> mappingLines);

  /**
   * Catalog version macros come either from a concrete catalog version or from a mapping, each
   * under a name the caller supplies.
   */
  public abstract String generateImpexHeaderCatalogVersionMacro(CatalogVersionModel catalogVersion, String macroName);

  public abstract String generateCatSysVersionMacro(MappingModel mapping, String macroName);

  public abstract String generateMacro4ProductAttributes(AttributeCollectionMappingLine attributeCollectionLine);
}
