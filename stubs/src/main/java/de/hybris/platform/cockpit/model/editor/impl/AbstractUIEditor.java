/*
 * Stand-in for the host cockpit framework: the base of the UI editors: it keeps the editor's value
 * and tells a listener of it; it names the values editors offer (an item by its unique attributes) and
 * makes the drop-down list of the editors that offer values.
 */
package de.hybris.platform.cockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.core.HybrisEnumValue;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;


public abstract class AbstractUIEditor implements UIEditor
{
	private Object value;

	public Object getValue()
	{
		return value;
	}

	public void setValue(final Object value)
	{
		this.value = value;
	}

	/** Tells the listener of the editor's value. */
	protected void fireValueChanged(final EditorListener listener)
	{
		listener.valueChanged(getValue());
	}

	/** @return the text an editor shows for an offered value: an enum value's code, an item's unique attribute values */
	protected static String getValueLabel(final Object value)
	{
		final Object object = value instanceof TypedObject ? ((TypedObject) value).getObject() : value;
		if (object instanceof HybrisEnumValue)
		{
			return ((HybrisEnumValue) object).getCode();
		}
		if (object instanceof ItemModel)
		{
			final ItemModel item = (ItemModel) object;
			final List<String> parts = new ArrayList<>();
			for (final String qualifier : ((TypeService) Registry.getApplicationContext().getBean("typeService"))
					.getUniqueAttributes(item.getItemtype()))
			{
				parts.add(getValueLabel(item.getProperty(qualifier)));
			}
			return parts.isEmpty() ? item.toString() : StringUtils.join(parts, ':');
		}
		return object == null ? "" : object.toString();
	}

	/**
	 * @return a drop-down list of the values (a null value is the empty entry) showing the selected one; a choice becomes
	 *         the editor's value and is told to the listener
	 */
	protected Listbox createDropDown(final List<?> values, final Object selected, final EditorListener listener)
	{
		final Listbox editorView = new Listbox();
		editorView.setMold("select");
		for (final Object value : values)
		{
			final Listitem item = new Listitem(getValueLabel(value), value);
			editorView.appendChild(item);
			if (value != null && value.equals(selected))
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
}
