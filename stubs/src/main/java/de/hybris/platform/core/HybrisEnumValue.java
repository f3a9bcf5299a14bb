/*
 * Stand-in for the host platform: a value of an enumeration type.
 */
package de.hybris.platform.core;

public interface HybrisEnumValue
{
	String getType();

	String getCode();
}
