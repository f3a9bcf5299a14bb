/*
 * Stand-in for the host cockpit framework: finds the UI editor of a property. The stand-in has no UI
 * editors: the screens that edit values are not part of it.
 */
package de.hybris.platform.cockpit.model.editor;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;


public final class EditorHelper
{
	private EditorHelper()
	{
		// static only
	}

	/** @return a new editor for the property, the editor code choosing among the editors of its type */
	public static UIEditor getUIEditor(final PropertyDescriptor propertyDescriptor, final String editorCode)
	{
		throw new UnsupportedOperationException("The stand-in has no UI editor for " + editorCode);
	}
}
