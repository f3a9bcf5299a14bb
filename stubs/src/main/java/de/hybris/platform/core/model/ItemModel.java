/*
 * Stand-in for the host platform: the root of all models. It keeps the item's attribute values by
 * qualifier (case-insensitive, as searches name them), the values of the last save (for refresh)
 * and the PK that the model service gives on the first save. One model instance stands for one
 * item, so equal PKs mean equal models.
 */
package de.hybris.platform.core.model;

import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.servicelayer.model.attribute.AbstractDynamicAttributeHandler;
import de.hybris.platform.servicelayer.type.TypeService;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;


public class ItemModel implements Serializable
{
	public static final String _TYPECODE = "Item";
	public static final String PK = "pk";
	public static final String CREATIONTIME = "creationtime";
	public static final String MODIFIEDTIME = "modifiedtime";

	private de.hybris.platform.core.PK pk;
	private final Map<String, Object> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Object> savedValues = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public de.hybris.platform.core.PK getPk()
	{
		return pk;
	}

	public Date getCreationtime()
	{
		return (Date) getProperty(CREATIONTIME);
	}

	public Date getModifiedtime()
	{
		return (Date) getProperty(MODIFIEDTIME);
	}

	/** @return the type code of this model's class */
	public String getItemtype()
	{
		return typeCodeOf(getClass());
	}

	public static String typeCodeOf(final Class<?> modelClass)
	{
		try
		{
			return (String) modelClass.getField("_TYPECODE").get(null);
		}
		catch (final ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("no model class: " + modelClass, e);
		}
	}

	/** Reads an attribute value by qualifier ("pk" gives the PK). */
	public synchronized Object getProperty(final String qualifier)
	{
		return PK.equalsIgnoreCase(qualifier) ? pk : values.get(qualifier);
	}

	public synchronized void setProperty(final String qualifier, final Object value)
	{
		values.put(qualifier, value);
	}

	/** Asks the handler bean of a dynamic attribute for its value. */
	@SuppressWarnings("unchecked")
	protected Object getDynamicValue(final String qualifier)
	{
		final TypeService typeService = (TypeService) Registry.getApplicationContext().getBean("typeService");
		final AttributeDescriptorModel descriptor = typeService.getAttributeDescriptor(getItemtype(), qualifier);
		return ((AbstractDynamicAttributeHandler<Object, ItemModel>) Registry.getApplicationContext().getBean(
				descriptor.getAttributeHandler())).get(this);
	}

	/** For the model service: the current values. */
	public synchronized Map<String, Object> getPropertyValues()
	{
		return new TreeMap<>(values);
	}

	/** For the model service: gives the PK and keeps the current values as the saved ones. */
	public synchronized void markSaved(final de.hybris.platform.core.PK newPk)
	{
		this.pk = newPk;
		savedValues.clear();
		savedValues.putAll(values);
	}

	/** For the model service: drops the changes made since the last save. */
	public synchronized void restoreSavedValues()
	{
		values.clear();
		values.putAll(savedValues);
	}

	@Override
	public boolean equals(final Object obj)
	{
		return this == obj || (pk != null && obj instanceof ItemModel && pk.equals(((ItemModel) obj).pk));
	}

	@Override
	public int hashCode()
	{
		return System.identityHashCode(this);
	}

	@Override
	public String toString()
	{
		return getItemtype() + "(" + pk + ")";
	}
}
