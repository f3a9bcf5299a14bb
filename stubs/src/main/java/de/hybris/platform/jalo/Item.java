/*
 * Stand-in for the host platform: a jalo item. In the stand-in it is a thin view on its model:
 * its properties are the model's attribute values (models shown as their jalo items).
 */
package de.hybris.platform.jalo;

import de.hybris.platform.core.PK;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.jalo.type.ComposedType;
import de.hybris.platform.servicelayer.model.ModelService;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;


public abstract class Item implements Serializable
{
	public enum AttributeMode
	{
		INITIAL
	}

	public static class ItemAttributeMap extends HashMap<String, Object>
	{
		public ItemAttributeMap()
		{
			super();
		}

		public ItemAttributeMap(final Map<String, Object> values)
		{
			super(values);
		}
	}

	protected static final Map<String, AttributeMode> DEFAULT_INITIAL_ATTRIBUTES = Collections.emptyMap();

	private transient ItemModel itemModel;

	/** For the model service: the model this item shows. */
	public ItemModel getItemModel()
	{
		return itemModel;
	}

	/** For the model service: binds the new item to its model and runs the creation hook. */
	public Item createItem(final ItemModel model, final ComposedType type, final ItemAttributeMap attributes)
			throws JaloBusinessException
	{
		this.itemModel = model;
		return createItem(getSession().getSessionContext(), type, attributes);
	}

	/** Creation hook: writes the attributes into the model. */
	protected Item createItem(final SessionContext ctx, final ComposedType type, final ItemAttributeMap allAttributes)
			throws JaloBusinessException
	{
		for (final Map.Entry<String, Object> entry : allAttributes.entrySet())
		{
			itemModel.setProperty(entry.getKey(), toModelValue(entry.getValue()));
		}
		return this;
	}

	protected Map<String, AttributeMode> getDefaultAttributeModes()
	{
		return DEFAULT_INITIAL_ATTRIBUTES;
	}

	public PK getPK()
	{
		return itemModel.getPk();
	}

	public JaloSession getSession()
	{
		return JaloSession.getCurrentSession();
	}

	public Object getProperty(final SessionContext ctx, final String qualifier)
	{
		final Object value = itemModel.getProperty(qualifier);
		return value instanceof ItemModel && ((ItemModel) value).getPk() != null ? getModelService().getSource(value) : value;
	}

	public Object setProperty(final SessionContext ctx, final String qualifier, final Object value)
	{
		final Object old = getProperty(ctx, qualifier);
		itemModel.setProperty(qualifier, toModelValue(value));
		return old;
	}

	protected static Object toModelValue(final Object value)
	{
		return value instanceof Item ? ((Item) value).getItemModel() : value;
	}

	protected static ModelService getModelService()
	{
		return (ModelService) Registry.getApplicationContext().getBean("modelService");
	}

	@Override
	public boolean equals(final Object obj)
	{
		return obj instanceof Item && itemModel.equals(((Item) obj).itemModel);
	}

	@Override
	public int hashCode()
	{
		return itemModel.hashCode();
	}
}
