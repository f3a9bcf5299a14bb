/*
 * Stand-in for the host cockpit framework: one row of an editor configuration: the attribute it
 * edits ("attr" of the edited item, or "ref.attr" for an attribute of the item the edited item's
 * "ref" holds), the editor code (null for the default editor), the label key (null for the
 * attribute's qualifier) and the editor parameters. The row finds its property, the item it edits
 * and writes an editor's value (typed objects unwrapped) into it.
 */
package de.hybris.platform.cockpit.services.config;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.ItemModel;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.zkoss.util.resource.Labels;


public class EditorRowConfiguration
{
	private String attribute;
	private String editorCode;
	private String label;
	private Map<String, String> parameters = Collections.emptyMap();

	public String getAttribute()
	{
		return attribute;
	}

	public void setAttribute(final String attribute)
	{
		this.attribute = attribute;
	}

	public String getEditorCode()
	{
		return editorCode;
	}

	public void setEditorCode(final String editorCode)
	{
		this.editorCode = editorCode;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(final String label)
	{
		this.label = label;
	}

	public Map<String, String> getParameters()
	{
		return parameters;
	}

	public void setParameters(final Map<String, String> parameters)
	{
		this.parameters = parameters;
	}

	/** @return the attribute of the edited item that holds the item the row edits, null for the edited item itself */
	public String getReference()
	{
		final int dot = attribute.indexOf('.');
		return dot < 0 ? null : attribute.substring(0, dot);
	}

	/** @return the attribute the row edits */
	public String getQualifier()
	{
		return attribute.substring(attribute.indexOf('.') + 1);
	}

	/** @return the property the row edits on items of the type */
	public PropertyDescriptor getPropertyDescriptor(final ObjectType type)
	{
		final TypeService typeService = UISessionUtils.getCurrentSession().getTypeService();
		final ObjectType owner = getReference() == null ? type : typeService.getObjectType(typeService
				.getValueTypeCode(typeService.getPropertyDescriptor(type, getReference())));
		return typeService.getPropertyDescriptor(owner, getQualifier());
	}

	public String getLabelText()
	{
		return label == null ? getQualifier() : Labels.getLabel(label);
	}

	/** @return the item the row edits for the edited item, null when its reference holds none */
	public ItemModel getOwner(final ItemModel item)
	{
		return getReference() == null ? item : UISessionUtils.getCurrentSession().getModelService()
				.<ItemModel> getAttributeValue(item, getReference());
	}

	/** Writes an editor's value into the row's attribute of the item. */
	public void setValue(final ItemModel owner, final Object editorValue)
	{
		Object value = editorValue instanceof TypedObject ? ((TypedObject) editorValue).getObject() : editorValue;
		if (value instanceof Collection && !((Collection) value).isEmpty()
				&& ((Collection) value).iterator().next() instanceof TypedObject)
		{
			value = UISessionUtils.getCurrentSession().getTypeService().unwrapItems((Collection) value);
		}
		UISessionUtils.getCurrentSession().getModelService().setAttributeValue(owner, getQualifier(), value);
	}
}
