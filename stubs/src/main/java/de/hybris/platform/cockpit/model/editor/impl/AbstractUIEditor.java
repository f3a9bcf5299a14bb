/*
 * Stand-in for the host cockpit framework: the base of the UI editors: it keeps the editor's value
 * and tells a listener of it; it names the values editors offer (an item by its unique attributes).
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
}
