/*
 * Stand-in for the host cockpit framework: an editor that offers a choice of enumeration values.
 */
package de.hybris.platform.cockpit.model.editor;

import java.util.List;


public interface EnumUIEditor extends UIEditor
{
	void setAvailableValues(List<? extends Object> availableValues);
}
