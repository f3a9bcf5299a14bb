package de.hybris.platform.importcockpit.enums;

/**
 * Enumeration for different import modes.
 */
public enum ComposedAttribImportMode
{
	/**
	 * Look for existing object. If not found, create new one.
	 */
	CREATE,

	/**
	 * Select an object from the cockpit.
	 */
	SELECT
}
