package de.hybris.platform.importcockpit.enums;

/**
 * Enumeration for different import modes
 */
public enum ImpexImportMode
{
	/**
	 * The constant names match the ImpEx header keywords INSERT, INSERT_UPDATE and UPDATE.
	 */
	INSERT, 
	
	INSERT_UPDATE, 

	UPDATE

}
