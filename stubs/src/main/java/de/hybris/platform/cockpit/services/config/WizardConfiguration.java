/*
 * Stand-in for the host cockpit framework: the configuration of the new-item wizard of a type:
 * whether it may select an existing item and whether it may create one.
 */
package de.hybris.platform.cockpit.services.config;

public interface WizardConfiguration extends UIComponentConfiguration
{
	boolean isSelectMode();

	boolean isCreateMode();
}
