/*
 * Stand-in for the host platform: the value types of a classification attribute.
 */
package de.hybris.platform.catalog.enums;

public enum ClassificationAttributeTypeEnum
{
	STRING, NUMBER, BOOLEAN, DATE, ENUM
}
