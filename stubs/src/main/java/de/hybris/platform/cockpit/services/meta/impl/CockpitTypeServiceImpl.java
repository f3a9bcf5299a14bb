/*
 * Stand-in for the host cockpit framework: the cockpit type service over the platform type system.
 * It keeps one object type per type code and one property descriptor per attribute descriptor, so
 * equal properties are the same objects.
 */
package de.hybris.platform.cockpit.services.meta.impl;

import de.hybris.platform.catalog.enums.ClassificationAttributeTypeEnum;
import de.hybris.platform.catalog.model.classification.ClassAttributeAssignmentModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.classification.ClassificationSystemService;
import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.model.meta.impl.ClassAttributePropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.core.HybrisEnumValue;
import de.hybris.platform.core.PK;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.enumeration.EnumerationMetaTypeModel;
import de.hybris.platform.core.model.enumeration.EnumerationValueModel;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.CollectionTypeModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.MapTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;


public class CockpitTypeServiceImpl implements TypeService
{
	private de.hybris.platform.servicelayer.type.TypeService typeService;
	private ModelService modelService;
	private FlexibleSearchService flexibleSearchService;
	private ClassificationSystemService classificationSystemService;
	private final Map<String, ObjectTypeImpl> objectTypes = new HashMap<>();
	private final Map<AttributeDescriptorModel, ItemAttributePropertyDescriptor> properties = new HashMap<>();

	@Required
	public void setTypeService(final de.hybris.platform.servicelayer.type.TypeService typeService)
	{
		this.typeService = typeService;
	}

	@Required
	public void setModelService(final ModelService modelService)
	{
		this.modelService = modelService;
	}

	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	@Required
	public void setClassificationSystemService(final ClassificationSystemService classificationSystemService)
	{
		this.classificationSystemService = classificationSystemService;
	}

	@Override
	public ObjectTemplate getObjectTemplate(final String code)
	{
		return (ObjectTemplate) getObjectType(code);
	}

	@Override
	public synchronized ObjectType getObjectType(final String code)
	{
		final ComposedTypeModel type = typeService.getComposedTypeForCode(code);
		ObjectTypeImpl objectType = objectTypes.get(type.getCode());
		if (objectType == null)
		{
			objectType = new ObjectTypeImpl(type);
			objectTypes.put(type.getCode(), objectType);
		}
		return objectType;
	}

	synchronized ItemAttributePropertyDescriptor getPropertyDescriptor(final AttributeDescriptorModel descriptor)
	{
		return properties.computeIfAbsent(descriptor, ItemAttributePropertyDescriptor::new);
	}

	@Override
	public PropertyDescriptor getPropertyDescriptor(final String qualifier)
	{
		final int dot = qualifier.lastIndexOf('.');
		final String owner = qualifier.substring(0, dot);
		final String attribute = qualifier.substring(dot + 1);
		if (owner.indexOf('/') >= 0)
		{
			final String[] path = owner.split("/");
			final ClassificationSystemVersionModel version = classificationSystemService.getSystemVersion(path[0], path[1]);
			final ClassificationClassModel classificationClass = classificationSystemService.getClassForCode(version, path[2]);
			final Map<String, Object> params = new HashMap<>();
			params.put("class", classificationClass);
			params.put("attribute", classificationSystemService.getAttributeForCode(version, attribute));
			final ClassAttributeAssignmentModel assignment = flexibleSearchService.<ClassAttributeAssignmentModel> search(
					"SELECT {pk} FROM {ClassAttributeAssignment} WHERE {classificationClass} = ?class "
							+ "AND {classificationAttribute} = ?attribute", params).getResult().get(0);
			return new ClassAttributePropertyDescriptor(assignment, qualifier);
		}
		return getPropertyDescriptor(getObjectType(owner), attribute);
	}

	@Override
	public PropertyDescriptor getPropertyDescriptor(final ObjectType type, final String attributeQualifier)
	{
		// the qualifier may be given as "<Type>.<attribute>", as the property descriptors name themselves
		return getPropertyDescriptor(typeService.getAttributeDescriptor(type.getCode(),
				attributeQualifier.substring(attributeQualifier.lastIndexOf('.') + 1)));
	}

	@Override
	public TypedObject wrapItem(final Object itemOrPk)
	{
		if (itemOrPk == null || itemOrPk instanceof TypedObject)
		{
			return (TypedObject) itemOrPk;
		}
		final ItemModel item = itemOrPk instanceof PK ? modelService.<ItemModel> get(itemOrPk) : (ItemModel) itemOrPk;
		return item == null ? null : new TypedObjectImpl(item, getObjectType(item.getItemtype()));
	}

	@Override
	public List<TypedObject> wrapItems(final Collection items)
	{
		final List<TypedObject> result = new ArrayList<>();
		for (final Object item : items)
		{
			result.add(wrapItem(item));
		}
		return result;
	}

	@Override
	public <T> List<T> unwrapItems(final Collection typedObjects)
	{
		final List<T> result = new ArrayList<>();
		for (final Object typedObject : typedObjects)
		{
			result.add((T) ((TypedObject) typedObject).getObject());
		}
		return result;
	}

	@Override
	public String getValueTypeCode(final PropertyDescriptor propertyDescriptor)
	{
		if (propertyDescriptor instanceof ClassAttributePropertyDescriptor)
		{
			final ClassificationAttributeTypeEnum type = modelService.<ClassAttributeAssignmentModel> get(
					((ClassAttributePropertyDescriptor) propertyDescriptor).getAttributeAssignment()).getAttributeType();
			return ClassificationAttributeTypeEnum.NUMBER.equals(type) ? Double.class.getName()
					: ClassificationAttributeTypeEnum.BOOLEAN.equals(type) ? Boolean.class.getName() : String.class.getName();
		}
		final TypeModel type = ((ItemAttributePropertyDescriptor) propertyDescriptor).getFirstAttributeDescriptor()
				.getAttributeType();
		if (type instanceof CollectionTypeModel)
		{
			return ((CollectionTypeModel) type).getElementType().getCode();
		}
		return type instanceof MapTypeModel ? ((MapTypeModel) type).getReturntype().getCode() : type.getCode();
	}

	@Override
	public List<Object> getAvailableValues(final PropertyDescriptor propertyDescriptor)
	{
		final List<Object> result = new ArrayList<>();
		final TypeModel type = typeService.getTypeForCode(getValueTypeCode(propertyDescriptor));
		if (type instanceof EnumerationMetaTypeModel)
		{
			final Class<?> valueClass = typeService.getModelClass(type.getCode());
			for (final ItemModel item : ((EnumerationMetaTypeModel) type).getValues())
			{
				final EnumerationValueModel value = (EnumerationValueModel) item;
				result.add(HybrisEnumValue.class.isAssignableFrom(valueClass)
						? valueOf(valueClass, value.getCode()) : value);
			}
		}
		return result;
	}

	private static Object valueOf(final Class<?> valueClass, final String code)
	{
		try
		{
			return valueClass.getMethod("valueOf", String.class).invoke(null, code);
		}
		catch (final ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String getAttributeCodeFromPropertyQualifier(final String qualifier)
	{
		return qualifier.substring(qualifier.lastIndexOf('.') + 1);
	}

	@Override
	public String getTypeCodeFromPropertyQualifier(final String qualifier)
	{
		final int dot = qualifier.lastIndexOf('.');
		return dot < 0 ? null : qualifier.substring(0, dot);
	}

	/** An object type over a composed type; it is its own template. */
	private class ObjectTypeImpl implements ObjectType, ObjectTemplate
	{
		private final ComposedTypeModel type;

		ObjectTypeImpl(final ComposedTypeModel type)
		{
			this.type = type;
		}

		@Override
		public String getCode()
		{
			return type.getCode();
		}

		@Override
		public String getName()
		{
			return type.getName();
		}

		@Override
		public ObjectType getBaseType()
		{
			return this;
		}

		@Override
		public Set<ObjectType> getSupertypes()
		{
			final Set<ObjectType> result = new LinkedHashSet<>();
			for (ComposedTypeModel current = type.getSuperType(); current != null; current = current.getSuperType())
			{
				result.add(getObjectType(current.getCode()));
			}
			return result;
		}

		@Override
		public Set<ObjectType> getSubtypes()
		{
			final Set<ObjectType> result = new LinkedHashSet<>();
			for (final ComposedTypeModel subType : typeService.getSubTypes(type))
			{
				final ObjectType objectType = getObjectType(subType.getCode());
				result.add(objectType);
				result.addAll(objectType.getSubtypes());
			}
			return result;
		}

		@Override
		public Set<PropertyDescriptor> getPropertyDescriptors()
		{
			final Set<PropertyDescriptor> result = new LinkedHashSet<>();
			for (final AttributeDescriptorModel descriptor : typeService.getAttributeDescriptorsForType(type))
			{
				result.add(getPropertyDescriptor(descriptor));
			}
			return result;
		}

		@Override
		public boolean isAbstract()
		{
			return Boolean.TRUE.equals(type.getAbstract());
		}

		@Override
		public String toString()
		{
			return getCode();
		}
	}

	/** An item with its object type; equal when the items are. */
	private static class TypedObjectImpl implements TypedObject
	{
		private final ItemModel item;
		private final ObjectType type;

		TypedObjectImpl(final ItemModel item, final ObjectType type)
		{
			this.item = item;
			this.type = type;
		}

		@Override
		public Object getObject()
		{
			return item;
		}

		@Override
		public ObjectType getType()
		{
			return type;
		}

		@Override
		public boolean equals(final Object obj)
		{
			return obj instanceof TypedObjectImpl && item.equals(((TypedObjectImpl) obj).item);
		}

		@Override
		public int hashCode()
		{
			return item.hashCode();
		}

		@Override
		public String toString()
		{
			return item.toString();
		}
	}
}
