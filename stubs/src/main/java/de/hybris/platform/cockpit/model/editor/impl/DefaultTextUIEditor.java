/*
 * Stand-in for the host cockpit framework: the text editor (a textbox); its value is the text.
 */
package de.hybris.platform.cockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Textbox;


public class DefaultTextUIEditor extends AbstractTextBasedUIEditor
{
	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{
		final Textbox editorView = new Textbox(initialValue == null ? null : initialValue.toString());
		editorView.setSclass("textEditor");
		return createViewComponentInternal(editorView, listener, parameters);
	}

	@Override
	public String getEditorType()
	{
		return "TEXT";
	}

	@Override
	public boolean isInline()
	{
		return true;
	}
}
