/*
 * Edits a single-character value in a text box that accepts one character, and stores that value
 * as a Character whether it arrives as a Character or a String. createViewComponent fills the box
 * from the initial value, gives it a test ID and hands it to the inherited
 * createViewComponentInternal. getValue and setValue then convert between the box's String and a
 * Character.
 */
package de.hybris.platform.importcockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.impl.AbstractTextBasedUIEditor;
import de.hybris.platform.cockpit.util.UITools;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Textbox;

/**
 * Editor for values of Type Character
 * 
 */
public class DefaultCharacterUIEditor extends AbstractTextBasedUIEditor
{

	private static final Logger LOG = Logger.getLogger(DefaultCharacterUIEditor.class);
	/**
	 * {@inheritDoc}
	 */
	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map parameters,
			final EditorListener listener)
	{
		final Textbox editorView = new Textbox();
		editorView.setSclass("textEditor");
		// A null or String initial value goes into the box as it is; a value of any type other
		// than Character leaves the box empty and only logs an error.
		if (initialValue == null || initialValue instanceof String)
		{
			LOG.debug("initial value " + initialValue + " is NULL or String");
			editorView.setValue((String) initialValue);
		}
		else if (initialValue instanceof Character)
		{
			LOG.debug("initial value " + initialValue + " is Character");
			editorView.setValue(String.valueOf(initialValue));
		}
		else
		{
			LOG.error("Initial value not of type String or Character.");
		}
		// One character is the most the box accepts, which matches getValue keeping only the first
		// character.
		editorView.setMaxlength(1);

		// With attributeQualifier "price" the test ID becomes "price_text_ed"; without a qualifier
		// it stays "text_ed".
		final String attQual = (String) parameters.get("attributeQualifier");
		String customTestID = "text_ed";
		if (attQual != null)
		{
			customTestID = attQual + "_" + customTestID;
		}
		UITools.applyTestID(editorView, customTestID);
		return createViewComponentInternal(editorView, listener, parameters);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEditorType()
	{
		return "CHAR";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInline()
	{
		return true;
	}

	@Override
	public Object getValue()
	{
		final Object obj = super.getValue();
		// A String is reduced to its first character, so "ab" yields 'a' and "" yields null; a
		// value of any other type is logged and yields null.
		if (obj == null || obj instanceof Character)
		{
			return obj;
		}
		else if (obj instanceof String)
		{
			final String str = (String) obj;
			if (str.length() == 0)
			{
				return null;
			}
			return Character.valueOf(str.charAt(0));
		}
		else 
		{
			LOG.error("Unknown type of value : " + obj);
			return null;
		}
	}
	
	@Override
	public void setValue(final Object val)
	{
		// Only Character and String values are stored. A null, empty or whitespace-only String
		// stores null; any other String stores its first character, so "  x" stores a space. A
		// value of any other type, including null, leaves the stored value unchanged.
		if (val instanceof Character)
		{
			super.setValue(val);
		}
		if (val instanceof String)
		{
			final String valueStr = (String) val;
			super.setValue(StringUtils.isNotBlank(valueStr) ? Character.valueOf((valueStr).charAt(0)) : null);
		}
	}
}
