/*
 * Stand-in for the host cockpit framework: the base of the editors whose view is one ZK input
 * element; a change of the input becomes the editor's value and goes to the listener.
 */
package de.hybris.platform.cockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.impl.InputElement;


public abstract class AbstractTextBasedUIEditor extends AbstractUIEditor
{
	/**
	 * Takes the input's value as the editor's value and, on each change of the input, sets the new
	 * one and tells the listener.
	 *
	 * @return the input
	 */
	protected HtmlBasedComponent createViewComponentInternal(final InputElement editorView, final EditorListener listener,
			final Map parameters)
	{
		setValue(editorView.getRawValue());
		editorView.addEventListener(Events.ON_CHANGE, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				setValue(editorView.getRawValue());
				fireValueChanged(listener);
			}
		});
		return editorView;
	}
}
