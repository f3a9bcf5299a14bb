package de.hybris.platform.importcockpit.enums;

/**
 * Enumeration for different Collection import modes.
 */
public enum CollectionImportMode
{
	/**
	 * Replace the collection with the imported value.
	 */
	REPLACE,

	/**
	 * Append the imported value to the collection.
	 */
	APPEND
}
