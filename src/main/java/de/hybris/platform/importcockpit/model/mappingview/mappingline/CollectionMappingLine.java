/*
 * Mapping line for a collection-valued attribute that also carries the CollectionImportMode chosen
 * for that collection.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline;

import de.hybris.platform.importcockpit.enums.CollectionImportMode;

public interface CollectionMappingLine extends MappingLineModel
{
	public CollectionImportMode getCollectionImportMode();

	public void setCollectionImportMode(CollectionImportMode collectionImportMode);
}
