/*
 * Shows an encoding enum in the inherited enum editor and uses UTF-8 when there is no initial
 * value.
 */
package de.hybris.platform.importcockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.impl.DefaultEnumUIEditor;
import de.hybris.platform.core.enums.EncodingEnum;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;

/**
 * UI editor for displaying encoding enum.
 */
public class EncodingEnumUIEditor extends DefaultEnumUIEditor
{
	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{
		// A null initial value is passed on as the UTF-8 entry, so the editor starts from that
		// encoding instead of from nothing.
		if (initialValue == null)
		{
			return super.createViewComponent(EncodingEnum.valueOf("UTF-8"), parameters, listener);
		}
		return super.createViewComponent(initialValue, parameters, listener);
	}
}
