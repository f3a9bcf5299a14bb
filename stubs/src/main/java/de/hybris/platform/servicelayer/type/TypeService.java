/*
 * Stand-in for the host platform: the type system (composed, atomic, collection, map and
 * enumeration types and their attribute descriptors).
 */
package de.hybris.platform.servicelayer.type;

import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.TypeModel;

import java.util.List;
import java.util.Set;


public interface TypeService
{
	ComposedTypeModel getComposedTypeForCode(String code);

	ComposedTypeModel getComposedTypeForClass(Class<?> modelClass);

	TypeModel getTypeForCode(String code);

	TypeModel getType(String code);

	AttributeDescriptorModel getAttributeDescriptor(ComposedTypeModel type, String qualifier);

	AttributeDescriptorModel getAttributeDescriptor(String typeCode, String qualifier);

	/** @return the qualifiers of the type's unique attributes, inherited ones included */
	Set<String> getUniqueAttributes(String typeCode);

	/** @return the type's attribute descriptors, inherited ones included */
	Set<AttributeDescriptorModel> getAttributeDescriptorsForType(ComposedTypeModel type);

	/** @return the direct subtypes of the type */
	List<ComposedTypeModel> getSubTypes(ComposedTypeModel type);

	/** @return true when the type code names the super type or one of its subtypes */
	boolean isAssignableFrom(String superTypeCode, String typeCode);

	/** @return the model class of the type (or of its nearest super type that has one) */
	Class<?> getModelClass(String typeCode);
}
