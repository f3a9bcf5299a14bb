package de.hybris.platform.importcockpit.components.contentbrowser.mapping;

/**
 * Represents a component from which you can save a mapping
 *
 */
public interface SaveMappingComponent
{

	/**
	 * Validates the name and saves the mapping to the current browser model.
	 *
	 * @throws InterruptedException
	 * @throws IllegalArgumentException
	 *            if the name is not valid
	 */
	void updateModel() throws InterruptedException;
}
