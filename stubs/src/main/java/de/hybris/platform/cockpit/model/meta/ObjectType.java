/*
 * Stand-in for the host cockpit framework: the cockpit's view of a composed type.
 */
package de.hybris.platform.cockpit.model.meta;

import java.util.Set;


public interface ObjectType
{
	String getCode();

	String getName();

	/** @return all super types */
	Set<ObjectType> getSupertypes();

	/** @return all subtypes */
	Set<ObjectType> getSubtypes();

	/** @return the type's properties, inherited ones included */
	Set<PropertyDescriptor> getPropertyDescriptors();

	boolean isAbstract();
}
