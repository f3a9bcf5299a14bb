/*
 * Stand-in for the host cockpit framework: the enumeration editor: a drop-down list of the
 * available values (with an empty entry when there is no value); its value is the chosen one.
 */
package de.hybris.platform.cockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.EnumUIEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;


public class DefaultEnumUIEditor extends AbstractUIEditor implements EnumUIEditor
{
	private List<? extends Object> availableValues = new ArrayList<>();

	@Override
	public void setAvailableValues(final List<? extends Object> availableValues)
	{
		this.availableValues = availableValues;
	}

	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{
		setValue(initialValue);
		final List<Object> values = new ArrayList<Object>(availableValues);
		// a value named by an empty text (e.g. "" for no unit) already stands for none
		if (initialValue == null && !availableValues.contains(""))
		{
			values.add(0, null);
		}
		return createDropDown(values, initialValue, listener);
	}

	@Override
	public String getEditorType()
	{
		return "ENUM";
	}

	@Override
	public boolean isInline()
	{
		return true;
	}
}
