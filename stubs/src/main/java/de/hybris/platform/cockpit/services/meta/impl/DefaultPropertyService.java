/*
 * Stand-in for the host cockpit framework: names the editor type of a value type: ENUM for
 * enumerations, REFERENCE for items, BOOLEAN, DATE, else TEXT.
 */
package de.hybris.platform.cockpit.services.meta.impl;

import de.hybris.platform.core.model.enumeration.EnumerationMetaTypeModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Required;


public class DefaultPropertyService
{
	private TypeService typeService;

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	/** @return the editor type of values of the type; localized values are edited per language with the same type */
	public String getDefaultEditorType(final String typeCode, final boolean localized)
	{
		final TypeModel type = typeService.getTypeForCode(typeCode);
		if (type instanceof EnumerationMetaTypeModel)
		{
			return "ENUM";
		}
		if (type instanceof ComposedTypeModel)
		{
			return "REFERENCE";
		}
		if (Boolean.class.getName().equals(typeCode))
		{
			return "BOOLEAN";
		}
		return Date.class.getName().equals(typeCode) ? "DATE" : "TEXT";
	}
}
