/*
 * Declares lookups inherited by both header and data generators: a generated document ID
 * reference, catalog-item and version checks per mapping line, mapped-source presence, and catalog
 * versions by qualifier.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations;

import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.Set;

public abstract interface ImpexGeneratorOperation
{
  public abstract String getGeneratedDocIDReference(MappingLineModel mappingLine);

  public abstract boolean isCatalogItem(MappingLineModel mappingLine);

  public abstract boolean hasMappedSources(MappingModel mapping);

  public abstract String getVersionForMappingLine(MappingLineModel mappingLine);

  public abstract Set<String> getCatalogVersionsForMapping(String baseTypeCvAttributeQualifier, MappingModel mapping);
}
