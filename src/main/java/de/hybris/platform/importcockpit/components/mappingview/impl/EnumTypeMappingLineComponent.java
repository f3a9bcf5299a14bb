/*
 * Mapping line component for enum-typed attributes whose value editor offers the attribute's enum
 * values and writes the chosen value's code into the line. createValueEditor asks the cockpit type
 * service for the property descriptor and its available values, keeps the enum entries, preselects
 * the one matching the line's current code and places the editor in the value cell. When the
 * descriptor does not yield an EnumUIEditor, the parent class builds the editor instead.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.EnumUIEditor;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.core.HybrisEnumValue;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EnumTypeMappingLineComponent extends DefaultMappingLineComponent
{
	@Override
	protected void createValueEditor(final MappingLineModel line, final MappingListViewComponent mappingListView)
	{
		final PropertyDescriptor propertyDescriptor = this.getCockpitTypeService().getPropertyDescriptor(
				line.getPropDescriptorQualifier());
		final UIEditor uiEditor = EditorHelper.getUIEditor(propertyDescriptor, null);

		if ((uiEditor instanceof EnumUIEditor))
		{
			// Only HybrisEnumValue entries are offered; any other available values are skipped.
			final List<HybrisEnumValue> availableValues = new ArrayList();

			final Iterator iterator = this.getCockpitTypeService().getAvailableValues(propertyDescriptor).iterator();
			Object value;
			while (iterator.hasNext())
			{
				value = iterator.next();
				if ((value instanceof HybrisEnumValue))
				{
					availableValues.add((HybrisEnumValue) value);
				}
			}

			((EnumUIEditor) uiEditor).setAvailableValues(availableValues);

			final HybrisEnumValue currentEnumValue = getCurrentLineEnumValue(availableValues, line.getValue());

			this.valueBox = uiEditor.createViewComponent(currentEnumValue, Collections.EMPTY_MAP, new EditorListener()
			{
				@Override
				public void valueChanged(final Object value)
				{
					// Choosing a value turns the line into a constant, so any source column
					// assignment is dropped first.
					if (line.getSource() != null)
					{
						line.setSource(null);
					}

					// Stores the enum code rather than the value object, then notifies the line's
					// observers.
					line.setValue(((HybrisEnumValue) value).getCode());
					line.notifyObservers();
				}

				@Override
				public void actionPerformed(final String actionCode)
				{

				}
			});
			this.valueBox.setParent(this.valueCell);
			this.valueBox.setVisible(true);
		}
		else
		{
			super.createValueEditor(line, mappingListView);
		}
	}

	/**
	 * Linear search by code; a null value or a code matching no entry yields null, so nothing is
	 * preselected.
	 */
	private HybrisEnumValue getCurrentLineEnumValue(final List<HybrisEnumValue> availableValues, final String value)
	{
		if (value != null)
		{
			for (final HybrisEnumValue avValue : availableValues)
			{
				if (StringUtils.equals(value, avValue.getCode()))
				{
					return avValue;
				}
			}
		}
		return null;
	}
}
