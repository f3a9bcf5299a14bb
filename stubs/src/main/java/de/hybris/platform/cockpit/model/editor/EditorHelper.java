/*
 * Stand-in for the host cockpit framework: finds the UI editor of a property. The editor type comes
 * from the property service (bean propertyService) for the property's value type; the registry (the
 * UIEditorDescriptor beans) gives the editor class for the editor code, else the type's default
 * editor (for a collection of items the collection editor), else the text editor. Each call makes a
 * new editor; an enumeration editor gets the property's values, a reference editor its type.
 */
package de.hybris.platform.cockpit.model.editor;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.services.meta.impl.DefaultPropertyService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.type.CollectionTypeModel;

import java.util.Collection;
import java.util.Objects;


public final class EditorHelper
{
	private EditorHelper()
	{
		// static only
	}

	/** @return a new editor for the property, the editor code choosing among the editors of its type */
	public static UIEditor getUIEditor(final PropertyDescriptor propertyDescriptor, final String editorCode)
	{
		final TypeService typeService = UISessionUtils.getCurrentSession().getTypeService();
		String editorType = "TEXT";
		boolean multiple = false;
		if (propertyDescriptor != null)
		{
			editorType = ((DefaultPropertyService) Registry.getApplicationContext().getBean("propertyService"))
					.getDefaultEditorType(typeService.getValueTypeCode(propertyDescriptor), propertyDescriptor.isLocalized());
			multiple = propertyDescriptor instanceof ItemAttributePropertyDescriptor
					&& ((ItemAttributePropertyDescriptor) propertyDescriptor).getFirstAttributeDescriptor().getAttributeType() instanceof CollectionTypeModel;
		}
		final UIEditor editor = newEditor(find(editorType, editorCode, multiple));
		if (propertyDescriptor != null && editor instanceof EnumUIEditor)
		{
			((EnumUIEditor) editor).setAvailableValues(typeService.getAvailableValues(propertyDescriptor));
		}
		if (propertyDescriptor != null && editor instanceof ReferenceUIEditor)
		{
			((ReferenceUIEditor) editor).setRootType(typeService.getObjectType(typeService.getValueTypeCode(propertyDescriptor)));
		}
		return editor;
	}

	private static UIEditorDescriptor find(final String editorType, final String editorCode, final boolean multiple)
	{
		final Collection<UIEditorDescriptor> registry = Registry.getApplicationContext().getBeansOfType(UIEditorDescriptor.class)
				.values();
		if (editorCode != null)
		{
			for (final UIEditorDescriptor descriptor : registry)
			{
				if (editorCode.equals(descriptor.getEditorCode())
						&& (descriptor.getEditorType() == null || descriptor.getEditorType().equals(editorType)))
				{
					return descriptor;
				}
			}
		}
		UIEditorDescriptor text = null;
		for (final UIEditorDescriptor descriptor : registry)
		{
			if (descriptor.getEditorCode() == null && descriptor.isMultiple() == multiple
					&& Objects.equals(descriptor.getEditorType(), editorType))
			{
				return descriptor;
			}
			if (descriptor.getEditorCode() == null && !descriptor.isMultiple() && "TEXT".equals(descriptor.getEditorType()))
			{
				text = descriptor;
			}
		}
		return text;
	}

	private static UIEditor newEditor(final UIEditorDescriptor descriptor)
	{
		try
		{
			return descriptor.getEditorClass().getDeclaredConstructor().newInstance();
		}
		catch (final ReflectiveOperationException e)
		{
			throw new IllegalStateException("cannot make the editor " + descriptor.getEditorClass(), e);
		}
	}
}
