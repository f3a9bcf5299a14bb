/*
 * Stand-in for the host platform: the model service over an in-memory store keyed by PK. New
 * models get their type's default values; the first save gives the PK and runs the creation hook
 * of the type's jalo class; every save stamps the modified time and refuses a model whose unique
 * attributes another item of its type already holds. Attribute values are read and written by
 * qualifier, a dynamic attribute's read from its handler bean.
 */
package de.hybris.platform.servicelayer.model.impl;

import de.hybris.platform.core.PK;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.jalo.type.ComposedType;
import de.hybris.platform.servicelayer.exceptions.ModelSavingException;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.model.attribute.AbstractDynamicAttributeHandler;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Required;


public class DefaultModelService implements ModelService
{
	private final Map<PK, ItemModel> items = new LinkedHashMap<>();
	private final Map<PK, Item> jaloItems = new HashMap<>();
	private final AtomicLong nextPk = new AtomicLong(1000);
	private TypeService typeService;

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	@Override
	public <T> T create(final Class modelClass)
	{
		try
		{
			final ItemModel model = (ItemModel) modelClass.getDeclaredConstructor().newInstance();
			for (final AttributeDescriptorModel descriptor : typeService.getAttributeDescriptorsForType(typeService
					.getComposedTypeForClass(modelClass)))
			{
				if (descriptor.getDefaultValue() != null)
				{
					model.setProperty(descriptor.getQualifier(), descriptor.getDefaultValue());
				}
			}
			return (T) model;
		}
		catch (final ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("cannot create " + modelClass, e);
		}
	}

	@Override
	public <T> T create(final String typeCode)
	{
		return create(typeService.getModelClass(typeCode));
	}

	/**
	 * No prepare or validate interceptors run here, unlike the platform's save. Only the
	 * unique-attribute check, the timestamps and, on a first save, the jalo creation hook apply.
	 */
	@Override
	public synchronized void save(final Object model)
	{
		final ItemModel item = (ItemModel) model;
		checkUnique(item);
		final Date now = new Date();
		item.setProperty(ItemModel.MODIFIEDTIME, now);
		if (item.getPk() == null)
		{
			item.setProperty(ItemModel.CREATIONTIME, now);
			final PK pk = PK.fromLong(nextPk.incrementAndGet());
			createJaloItem(item, pk);
			item.markSaved(pk);
			items.put(pk, item);
		}
		else
		{
			item.markSaved(item.getPk());
		}
	}

	/** Runs the creation hook of the type's jalo class on the new item's values. */
	private void createJaloItem(final ItemModel item, final PK pk)
	{
		final ComposedTypeModel type = typeService.getComposedTypeForCode(item.getItemtype());
		if (type.getJaloclass() == null)
		{
			return;
		}
		try
		{
			final Item jaloItem = (Item) type.getJaloclass().getDeclaredConstructor().newInstance();
			jaloItem.createItem(item, new ComposedType(type), new Item.ItemAttributeMap(item.getPropertyValues()));
			jaloItems.put(pk, jaloItem);
		}
		catch (final ReflectiveOperationException | JaloBusinessException e)
		{
			throw new ModelSavingException("cannot create " + type.getCode() + ": " + e.getMessage());
		}
	}

	private void checkUnique(final ItemModel item)
	{
		final Set<String> unique = typeService.getUniqueAttributes(item.getItemtype());
		final List<Object> key = new ArrayList<>();
		for (final String qualifier : unique)
		{
			key.add(item.getProperty(qualifier));
		}
		if (unique.isEmpty() || key.stream().allMatch(Objects::isNull))
		{
			return;
		}
		for (final ItemModel other : items.values())
		{
			if (other != item && other.getItemtype().equals(item.getItemtype()) && sameValues(other, unique, key))
			{
				throw new ModelSavingException("unique attributes " + unique + " " + key + " are taken by " + other);
			}
		}
	}

	private static boolean sameValues(final ItemModel other, final Set<String> qualifiers, final List<Object> key)
	{
		int i = 0;
		for (final String qualifier : qualifiers)
		{
			if (!Objects.equals(other.getProperty(qualifier), key.get(i++)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * This only drops the model and its jalo item from the memory maps. No remove interceptors run
	 * here, unlike the platform's remove.
	 */
	@Override
	public synchronized void remove(final Object model)
	{
		final PK pk = ((ItemModel) model).getPk();
		if (pk != null)
		{
			items.remove(pk);
			jaloItems.remove(pk);
		}
	}

	/**
	 * Here the work is left to the model's own restoreSavedValues. The platform instead reloads
	 * the values from the database.
	 */
	@Override
	public void refresh(final Object model)
	{
		((ItemModel) model).restoreSavedValues();
	}

	@Override
	public boolean isNew(final Object model)
	{
		return ((ItemModel) model).getPk() == null;
	}

	@Override
	public synchronized <T> T get(final Object source)
	{
		if (source instanceof Item)
		{
			return (T) ((Item) source).getItemModel();
		}
		return (T) items.get(source);
	}

	@Override
	public synchronized <T> T getSource(final Object model)
	{
		final ItemModel item = (ItemModel) model;
		Item jaloItem = jaloItems.get(item.getPk());
		if (jaloItem == null)
		{
			final ComposedTypeModel type = typeService.getComposedTypeForCode(item.getItemtype());
			try
			{
				jaloItem = (Item) type.getJaloclass().getDeclaredConstructor().newInstance();
				jaloItem.createItem(item, new ComposedType(type), new Item.ItemAttributeMap());
			}
			catch (final ReflectiveOperationException | JaloBusinessException | NullPointerException e)
			{
				throw new IllegalArgumentException("no jalo item for " + item, e);
			}
			jaloItems.put(item.getPk(), jaloItem);
		}
		return (T) jaloItem;
	}

	@Override
	public <T> T getAttributeValue(final Object model, final String attributeQualifier)
	{
		final ItemModel item = (ItemModel) model;
		final String handler = typeService.getAttributeDescriptor(item.getItemtype(), attributeQualifier).getAttributeHandler();
		return (T) (handler == null ? item.getProperty(attributeQualifier)
				: ((AbstractDynamicAttributeHandler<Object, ItemModel>) Registry.getApplicationContext().getBean(handler)).get(item));
	}

	@Override
	public void setAttributeValue(final Object model, final String attributeQualifier, final Object value)
	{
		((ItemModel) model).setProperty(attributeQualifier, value);
	}

	/** For the stand-in's search: the saved items. */
	public synchronized List<ItemModel> getItems()
	{
		return new ArrayList<>(items.values());
	}
}
