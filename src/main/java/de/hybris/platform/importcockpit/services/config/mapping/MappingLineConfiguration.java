package de.hybris.platform.importcockpit.services.config.mapping;

import de.hybris.platform.cockpit.services.config.UIComponentConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.Property;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.SpecialTranslator;

import java.util.List;
import java.util.Map;

/**
 * Data interface representing a configuration entry of the <code>mappingLine</code>
 * UI component.
 * 
 */
public interface MappingLineConfiguration extends UIComponentConfiguration
{

	/**
	 * Gets a code of the editor associated with the given qualifier.
	 * 
	 * @param propertyQualifier
	 *           qualifier for which the editor code is to be found
	 * @return a code of an editor assigned to the qualifier or null, if there is no mapping
	 */
	String getEditorCode(final String propertyQualifier);


	/**
	 * Indicates whether editor should be visible or not for property with specific qualifier.
	 * 
	 * @param propertyQualifier
	 *           qualifier for which the visibility of editor is to be found
	 * 
	 * @return <code>true</code> if editor is visible or <code>false</code> otherwise.
	 */
	boolean isEditorVisible(final String propertyQualifier);


	/**
	 * Gets an unmodifiable map of parameters assigned to the editor of the property with the given qualifier.
	 * 
	 * @return a map of parameters (represented as <code>String</code>s) assigned to the
	 *         editor of the property with the given qualifier. If no parameters were found
	 *         for the given qualifier, an empty map is returned.
	 */
	Map<String, String> getParameterMap(final String propertyQualifier);


	/**
	 * Returns all list of properties that will be imported from imported data, like phone1, phone2, phone3.
	 * 
	 * @return unmodifiable immutable List of imported Properties
	 **/
	List<Property> getImportProperties();

	/**
	 * Returns a collection of special translators.
	 * 
	 * @return a collection of special translators
	 */
	List<SpecialTranslator> getSpecialTranslators();

	/**
	 * Returns a Translator that should be used while importing the attribute defined by qualifier parameter.
	 * 
	 * @param qualifier
	 *           - for the attribute for which translator is needed to import into it
	 * @return - Translator for attribute or null if no dedicated translator defined for it.
	 */
	String getTranslator(final String qualifier);

	/**
	 * Returns information whether attribute defined by qualifier accepts null values or not.
	 * 
	 * @param qualifier
	 *           - qualifier of the attribute which needs to be checked
	 * @return true if null values are allowed, false otherwise or if property is not defined in mapping file
	 */
	boolean isAllowNull(final String qualifier);


	/**
	 * Gets a list of import properties' qualifiers.
	 * 
	 * @return A list of qualifiers of import properties.
	 */
	List<String> getImportPropertiesQualifiers();
}
