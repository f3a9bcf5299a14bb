/*
 * Stand-in for the host cockpit framework: the cockpit's view of the type system (object types,
 * templates and property descriptors) and the wrapping of items as typed objects.
 */
package de.hybris.platform.cockpit.services.meta;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;

import java.util.Collection;
import java.util.List;


public interface TypeService
{
	ObjectTemplate getObjectTemplate(String code);

	ObjectType getObjectType(String code);

	/** @param qualifier "Type.attribute", or "system/version/class.attribute" for a classification attribute */
	PropertyDescriptor getPropertyDescriptor(String qualifier);

	PropertyDescriptor getPropertyDescriptor(ObjectType type, String attributeQualifier);

	/** @return the typed object of an item or of a PK; null for null */
	TypedObject wrapItem(Object itemOrPk);

	List<TypedObject> wrapItems(Collection items);

	<T> List<T> unwrapItems(Collection typedObjects);

	/** @return the code of the property's value type (of the element type for collections) */
	String getValueTypeCode(PropertyDescriptor propertyDescriptor);

	/** @return the values an enumeration property can take */
	List<Object> getAvailableValues(PropertyDescriptor propertyDescriptor);

	String getAttributeCodeFromPropertyQualifier(String qualifier);

	/** @return the type code of "Type.attribute"; null without a dot */
	String getTypeCodeFromPropertyQualifier(String qualifier);
}
