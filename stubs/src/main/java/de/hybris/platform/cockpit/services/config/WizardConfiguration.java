/*
 * Stand-in for the host cockpit framework: the configuration of the new-item wizard of a type:
 * whether it may select an existing item and whether it may create one, the rows it shows and the
 * values a new item gets without a row (an item named by its code).
 */
package de.hybris.platform.cockpit.services.config;

import java.util.Map;


public interface WizardConfiguration extends EditorConfiguration
{
	boolean isSelectMode();

	boolean isCreateMode();

	Map<String, String> getPredefinedValues();
}
