/*
 * Stand-in for the host platform: a type is kept per catalog version when it has a catalog
 * version attribute.
 */
package de.hybris.platform.catalog.impl;

import de.hybris.platform.catalog.CatalogTypeService;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.servicelayer.type.TypeService;

import org.springframework.beans.factory.annotation.Required;


public class DefaultCatalogTypeService implements CatalogTypeService
{
	private TypeService typeService;

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	@Override
	public boolean isCatalogVersionAwareType(final String typeCode)
	{
		return isCatalogVersionAwareType(typeService.getComposedTypeForCode(typeCode));
	}

	@Override
	public boolean isCatalogVersionAwareType(final ComposedTypeModel type)
	{
		return type.getCatalogVersionAttribute() != null;
	}
}
