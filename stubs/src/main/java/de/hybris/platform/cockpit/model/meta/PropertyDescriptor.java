/*
 * Stand-in for the host cockpit framework: describes a property of a cockpit type.
 */
package de.hybris.platform.cockpit.model.meta;

public interface PropertyDescriptor
{
	/** @return "Type.attribute" */
	String getQualifier();

	String getName();

	boolean isLocalized();
}
