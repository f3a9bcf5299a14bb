/*
 * Stand-in for the host cockpit framework: an editor of one value; its view tells the listener of
 * changes.
 */
package de.hybris.platform.cockpit.model.editor;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;


public interface UIEditor
{
	HtmlBasedComponent createViewComponent(Object initialValue, Map<String, ? extends Object> parameters, EditorListener listener);

	String getEditorType();

	boolean isInline();
}
