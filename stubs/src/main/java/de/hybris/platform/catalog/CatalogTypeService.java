/*
 * Stand-in for the host platform: tells which types are kept per catalog version.
 */
package de.hybris.platform.catalog;

import de.hybris.platform.core.model.type.ComposedTypeModel;


public interface CatalogTypeService
{
	boolean isCatalogVersionAwareType(String typeCode);

	boolean isCatalogVersionAwareType(ComposedTypeModel type);
}
