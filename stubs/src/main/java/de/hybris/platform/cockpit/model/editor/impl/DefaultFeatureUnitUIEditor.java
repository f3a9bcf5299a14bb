/*
 * Stand-in for the host cockpit framework: the editor of a feature's unit: a drop-down list of the
 * available units ("" for none); its value is the chosen unit.
 */
package de.hybris.platform.cockpit.model.editor.impl;

public class DefaultFeatureUnitUIEditor extends DefaultEnumUIEditor
{
	@Override
	public String getEditorType()
	{
		return "FEATURE_UNIT";
	}
}
