/*
 * Answers type questions about attributes used in import mappings and sets the creation type of
 * composed mapping lines. Each check that takes a property descriptor first resolves the
 * attribute's type through getTypeModel, which reads only the first attribute descriptor, and then
 * applies the same instanceof test as the matching TypeModel overload. The checks sort a type into
 * atomic, composed, collection, enumeration or localized kinds. The type service must be injected
 * before any lookup, while the mapping line config service is consulted only by isUnique and only
 * when the config file is included.
 */
package de.hybris.platform.importcockpit.services.mapping.impl;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.core.model.enumeration.EnumerationMetaTypeModel;
import de.hybris.platform.core.model.type.AtomicTypeModel;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.CollectionTypeModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.MapTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService;
import de.hybris.platform.jalo.c2l.Language;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;

public class DefaultMappingLineTypeService implements MappingLineTypeService
{
	private TypeService typeService;
	private MappingLineConfigService mappingLineConfigService;

	/**
	 * @param typeService
	 *           the typeService to set
	 */
	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	/**
	 * @return the typeService
	 */
	protected TypeService getTypeService()
	{
		return typeService;
	}

	@Required
	public void setMappingLineConfigService(final MappingLineConfigService mappingLineConfigService)
	{
		this.mappingLineConfigService = mappingLineConfigService;
	}

	protected MappingLineConfigService getMappingLineConfigService()
	{
		return mappingLineConfigService;
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#updateCreationType(de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine,
	 *      de.hybris.platform.cockpit.model.meta.ObjectType)
	 */
	@Override
	public void updateCreationType(final ComposedTypeMappingLine mappingLineModel, final ObjectType type)
	{
		// The cockpit ObjectType is converted to a platform TypeModel through its code, so the
		// line stores the platform type, not the cockpit wrapper.
		mappingLineModel.setCreationType(getTypeService().getTypeForCode(type.getCode()));
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#isAtomicType(de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor)
	 */
	@Override
	public boolean isAtomicType(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		// When the descriptor has no attribute descriptors, getTypeModel returns null, and
		// instanceof on null is false, so such a property is never reported as atomic; the same
		// holds for the other descriptor-based checks.
		return (getTypeModel(propertyDescriptor) instanceof AtomicTypeModel);
	}

	@Override
	public boolean isAtomicType(final TypeModel model)
	{
		return model instanceof AtomicTypeModel;
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#isComposedType(de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor)
	 */
	@Override
	public boolean isComposedType(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		return (getTypeModel(propertyDescriptor) instanceof ComposedTypeModel);
	}

	@Override
	public boolean isComposedType(final TypeModel model)
	{
		return model instanceof ComposedTypeModel;
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#isCollectionType(de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor)
	 */
	@Override
	public boolean isCollectionType(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		return (getTypeModel(propertyDescriptor) instanceof CollectionTypeModel);
	}

	@Override
	public boolean isCollectionType(final TypeModel model)
	{
		return (model instanceof CollectionTypeModel);
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#isEnumerationType(de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor)
	 */
	@Override
	public boolean isEnumerationType(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		// Enumerations are recognised by their meta type, EnumerationMetaTypeModel, not by the
		// type of their values.
		return (getTypeModel(propertyDescriptor) instanceof EnumerationMetaTypeModel);
	}

	@Override
	public boolean isEnumerationType(final TypeModel model)
	{
		return (model instanceof EnumerationMetaTypeModel);
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#isLocalizedType(de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor)
	 */
	@Override
	public boolean isLocalizedType(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		// Localized means a map type keyed by the type whose code equals the simple name of the
		// Language class, with an atomic value type; for example, a Language-to-String map
		// qualifies, but a Language-to-Product map does not because Product is composed.
		if (getTypeModel(propertyDescriptor) instanceof MapTypeModel)
		{
			final MapTypeModel model = (MapTypeModel) getTypeModel(propertyDescriptor);
			final TypeModel argumentType = model.getArgumentType();
			final TypeModel returnType = model.getReturntype();

			if (Language.class.getSimpleName().equals(argumentType.getCode()) && returnType instanceof AtomicTypeModel)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isLocalizedType(final TypeModel model)
	{
		// Applies the same localized rule as the descriptor overload, but directly to a given
		// model.
		if (model instanceof MapTypeModel)
		{
			final MapTypeModel mapModel = (MapTypeModel) model;
			final TypeModel argumentType = mapModel.getArgumentType();
			final TypeModel returnType = mapModel.getReturntype();

			if (Language.class.getSimpleName().equals(argumentType.getCode()) && returnType instanceof AtomicTypeModel)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#getTypeModel(de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor)
	 */
	@Override
	public TypeModel getTypeModel(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		// Only the first descriptor's attribute type is used, and an empty list yields null rather
		// than an exception, which all the instanceof checks above then treat as false.
		final List<AttributeDescriptorModel> attributeDescriptors = propertyDescriptor.getAttributeDescriptors();
		if (!attributeDescriptors.isEmpty())
		{
			return attributeDescriptors.get(0).getAttributeType();
		}
		else
		{
			return null;
		}
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#getComposedTypeModel(java.lang.String)
	 */
	@Override
	public ComposedTypeModel getComposedTypeModel(final String code)
	{
		return getTypeService().getComposedTypeForCode(code);
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService#isUnique(de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor,
	 *      de.hybris.platform.cockpit.model.meta.ObjectType, boolean)
	 */
	@Override
	public boolean isUnique(final ItemAttributePropertyDescriptor propertyDescriptor, final ObjectType type,
			final boolean includeConfigFile)
	{
		final List<AttributeDescriptorModel> attributeDescriptors = propertyDescriptor.getAttributeDescriptors();
		// The unique flag of the first attribute descriptor takes precedence; if the list is empty
		// or the flag is false, the decision falls through to the configuration check below.
		if (!attributeDescriptors.isEmpty() && ((attributeDescriptors.get(0)).getUnique()))
		{
			return true;
		}
		else
		{
			if (includeConfigFile)
			{
				// The configuration is looked up by the type's code, and the property counts as
				// unique when its qualifier appears in the configured import property qualifiers;
				// a missing configuration means not unique.
				final MappingLineConfiguration mappingLineConfiguration = getMappingLineConfigService()
						.getMappingLineConfiguration(type.getCode());
				if (mappingLineConfiguration != null
						&& mappingLineConfiguration.getImportPropertiesQualifiers().contains(propertyDescriptor.getQualifier()))
				{
					return true;
				}
			}
			return false;
		}
	}
}
