/*
 * Stand-in for the host platform: creates, saves, removes and refreshes models, and turns jalo
 * items into models and back.
 */
package de.hybris.platform.servicelayer.model;

import de.hybris.platform.servicelayer.exceptions.ModelSavingException;


public interface ModelService
{
	<T> T create(Class modelClass);

	<T> T create(String typeCode);

	void save(Object model) throws ModelSavingException;

	void remove(Object model);

	void refresh(Object model);

	boolean isNew(Object model);

	/** @return the model of a jalo item or of a PK */
	<T> T get(Object source);

	/** @return the jalo item of a saved model */
	<T> T getSource(Object model);

	/** @return the value of the model's attribute (a dynamic attribute's from its handler) */
	<T> T getAttributeValue(Object model, String attributeQualifier);

	void setAttributeValue(Object model, String attributeQualifier, Object value);
}
