/*
 * Mapping line component for localized atomic values whose value editor depends on where the line
 * sits. A top-level line gets a TEXT editor for its own property, a child of a translator line
 * gets an ObjectTranslatorUIEditor, and any other child uses the default editor of its parent's
 * property, since the child holds one language's value.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.model.editor.impl.ObjectTranslatorUIEditor;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;

public class LocalizedAtomicTypeMappingLineComponent extends DefaultMappingLineComponent
{
	@Override
	protected void createValueEditor(final MappingLineModel line, final MappingListViewComponent mappingListView)
	{

		UIEditor editor;
		if (line.getParent() == null)
		{
			editor = EditorHelper.getUIEditor(
					getCockpitTypeService().getPropertyDescriptor(line.getPropDescriptorQualifier()), "TEXT");
		}
		else
		{
			if ((line.getParent() instanceof TranslatorMappingLine))
			{
				editor = new ObjectTranslatorUIEditor();
			}
			else
			{
				editor = EditorHelper.getUIEditor(getCockpitTypeService().getPropertyDescriptor(
						line.getParent().getPropDescriptorQualifier()), null);
			}
		}
		this.valueBox = createTextValueBox(line, editor);
		// The label is cleared so the cell shows only the editor.
		this.valueCell.setLabel(null);
		this.valueBox.setParent(this.valueCell);
		this.valueBox.setVisible(true);
	}
}
