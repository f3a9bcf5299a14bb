/*
 * Stand-in for the host cockpit framework: the boolean editor (a checkbox); its value is the Boolean.
 */
package de.hybris.platform.cockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;


public class DefaultBooleanUIEditor extends AbstractUIEditor
{
	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{
		final Checkbox editorView = new Checkbox();
		editorView.setChecked(Boolean.TRUE.equals(initialValue));
		setValue(initialValue);
		editorView.addEventListener(Events.ON_CHECK, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				setValue(Boolean.valueOf(editorView.isChecked()));
				fireValueChanged(listener);
			}
		});
		return editorView;
	}

	@Override
	public String getEditorType()
	{
		return "BOOLEAN";
	}

	@Override
	public boolean isInline()
	{
		return true;
	}
}
