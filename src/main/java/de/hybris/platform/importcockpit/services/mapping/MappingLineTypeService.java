/*
 * Declares type inspection used when building mapping lines: resolving a composed type model by
 * name or a type model from an attribute descriptor, classifying a type as atomic, composed,
 * collection, enumeration or localized, checking an attribute's uniqueness for an object type, and
 * updating a composed-type mapping line from an object type. Each classification check comes in
 * two forms, one taking an attribute property descriptor and one taking a type model.
 */
package de.hybris.platform.importcockpit.services.mapping;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;

public interface MappingLineTypeService
{

	public abstract void updateCreationType(ComposedTypeMappingLine typedMappingLine, ObjectType oType);

	public abstract ComposedTypeModel getComposedTypeModel(String name);

	public abstract boolean isUnique(ItemAttributePropertyDescriptor attDesc, ObjectType oType, boolean includeConfigFile);

	public abstract TypeModel getTypeModel(ItemAttributePropertyDescriptor descriptor);

	public abstract boolean isAtomicType(ItemAttributePropertyDescriptor descriptor);

	public abstract boolean isAtomicType(TypeModel typeModel);

	public abstract boolean isComposedType(ItemAttributePropertyDescriptor descriptor);

	public abstract boolean isComposedType(TypeModel typeModel);

	public abstract boolean isCollectionType(ItemAttributePropertyDescriptor descriptor);

	public abstract boolean isCollectionType(TypeModel typeModel);

	public abstract boolean isEnumerationType(ItemAttributePropertyDescriptor descriptor);

	public abstract boolean isEnumerationType(TypeModel typeModel);

	public abstract boolean isLocalizedType(ItemAttributePropertyDescriptor descriptor);

	public abstract boolean isLocalizedType(TypeModel typeModel);

}
