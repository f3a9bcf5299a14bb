/*
 * Editor listener that writes the code of a chosen classification attribute unit into a translator
 * mapping line. Values arrive wrapped as TypedObject, and only a wrapped
 * ClassificationAttributeUnitModel changes the line's unit code. Anything else, including null or
 * an unwrapped model, leaves the line unchanged. Actions are ignored.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeUnitModel;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;

class ClassificationAttributeUnitValueChangedEditorListener implements EditorListener
{

	private final TranslatorMappingLine line;

	public ClassificationAttributeUnitValueChangedEditorListener(final TranslatorMappingLine line)
	{
		this.line = line;
	}

	@Override
	public void valueChanged(final Object value)
	{

		// avoid typed object
		final Object unitValueObject = (value instanceof TypedObject ? ((TypedObject) value).getObject() : null);

		// Retrieve unit code for the selected classification unit
		ClassificationAttributeUnitModel unitModel = null;
		if (unitValueObject instanceof ClassificationAttributeUnitModel)
		{
			unitModel = (ClassificationAttributeUnitModel) unitValueObject;
		}

		if (unitModel != null)
		{
			line.setUnitCode(unitModel.getCode());
		}

	}

	@Override
	public void actionPerformed(final String actionCode)
	{
		// unused
	}

}
