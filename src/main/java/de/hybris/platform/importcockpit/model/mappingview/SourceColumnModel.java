/*
 * Identifies one source column of the import data by an id and a display label.
 */
package de.hybris.platform.importcockpit.model.mappingview;

public interface SourceColumnModel
{
	void setId(String id);

	String getId();

	void setLabel(String label);

	String getLabel();
}
