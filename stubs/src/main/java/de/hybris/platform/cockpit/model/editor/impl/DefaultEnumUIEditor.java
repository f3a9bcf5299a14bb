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
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;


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
		final Listbox editorView = new Listbox();
		editorView.setMold("select");
		setValue(initialValue);
		// a value named by an empty text (e.g. "" for no unit) already stands for none
		if (initialValue == null && !availableValues.contains(""))
		{
			editorView.appendChild(new Listitem("", null));
		}
		for (final Object value : availableValues)
		{
			final Listitem item = new Listitem(getValueLabel(value), value);
			editorView.appendChild(item);
			if (value.equals(initialValue))
			{
				editorView.setSelectedItem(item);
			}
		}
		editorView.addEventListener(Events.ON_SELECT, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				setValue(editorView.getSelectedItem() == null ? null : editorView.getSelectedItem().getValue());
				fireValueChanged(listener);
			}
		});
		return editorView;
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
