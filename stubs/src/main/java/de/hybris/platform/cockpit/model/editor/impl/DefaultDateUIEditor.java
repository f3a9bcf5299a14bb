/*
 * Stand-in for the host cockpit framework: the date editor (a datebox); its value is the Date.
 */
package de.hybris.platform.cockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;

import java.util.Date;
import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Datebox;


public class DefaultDateUIEditor extends AbstractTextBasedUIEditor
{
	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{
		final Datebox editorView = new Datebox(initialValue instanceof Date ? (Date) initialValue : null);
		editorView.setFormat("yyyy-MM-dd HH:mm");
		return createViewComponentInternal(editorView, listener, parameters);
	}

	@Override
	public String getEditorType()
	{
		return "DATE";
	}

	@Override
	public boolean isInline()
	{
		return true;
	}
}
