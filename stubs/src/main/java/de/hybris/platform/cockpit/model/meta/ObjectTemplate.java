/*
 * Stand-in for the host cockpit framework: a template of objects of one type (the stand-in knows
 * no templates beyond the type itself).
 */
package de.hybris.platform.cockpit.model.meta;

public interface ObjectTemplate
{
	String getCode();

	ObjectType getBaseType();
}
