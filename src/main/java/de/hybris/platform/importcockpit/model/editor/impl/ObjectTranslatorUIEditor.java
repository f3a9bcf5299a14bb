/*
 * Shows a value in a plain text editor next to a translate icon, with the translator class name as
 * its tooltip. createViewComponent builds a new DefaultTextUIEditor on each call, passes it the
 * initial value, parameters and listener, and wraps the resulting component in an Hbox with the
 * icon.
 */
package de.hybris.platform.importcockpit.model.editor.impl;

import de.hybris.platform.catalog.jalo.classification.impex.ProductFeatureValueTranslator;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.impl.AbstractUIEditor;
import de.hybris.platform.cockpit.model.editor.impl.DefaultTextUIEditor;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Image;

/**
 * UI editor for displaying object translator.
 * 
 */
public class ObjectTranslatorUIEditor extends AbstractUIEditor
{
	/**
	 * Path of the icon image placed after the text component.
	 */
	public static final String TRANSLATE_ICON = "/fentatro/images/icon_translate.gif";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{
		final DefaultTextUIEditor ed = new DefaultTextUIEditor();
		final HtmlBasedComponent ret = ed.createViewComponent(initialValue, parameters, listener);
		// The tooltip shows the fully qualified name of ProductFeatureValueTranslator.
		ret.setTooltiptext(ProductFeatureValueTranslator.class.getName());
		final Hbox hbox = new Hbox();
		hbox.appendChild(ret);
		hbox.appendChild(new Image(TRANSLATE_ICON));
		return hbox;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEditorType()
	{
		return "DUMMY";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInline()
	{
		return true;
	}
}
