/*
 * Builds mapping line models of each kind and fills them from attribute descriptors, UI
 * configuration and existing items. Property descriptors go through the private dispatcher, which
 * asks the mapping line type service for the kind and then calls setCommonMappingLineFields to set
 * the qualifier, translator, allowNull, attribute descriptor and unique flag. Collection entries
 * take a separate path keyed on the collection's element type. generateMappedSubMappingLines walks
 * the unique attributes of selected items, adding child lines and recursing into referenced items.
 * The platform type service, the mapping line type service and the config service are injected,
 * while the cockpit type service and model service are filled in lazily on first use.
 */
package de.hybris.platform.importcockpit.services.mapping.impl;

import de.hybris.platform.catalog.model.classification.ClassAttributeAssignmentModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ClassAttributePropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.CollectionTypeModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.AtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.DefaultAttribCollectionMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.DefaultCollectionMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.DefaultComposedTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.DefaultTranslatorMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.EnumTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.VirtualMappingLine;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService;
import de.hybris.platform.servicelayer.model.ItemModelContextImpl;
import de.hybris.platform.servicelayer.model.ModelContextUtils;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;

/**
 * Builds mapping line models from property descriptors, classification attributes and existing
 * items. Line kind is chosen by the first matching check among atomic, enumeration, localized,
 * composed and collection.
 */
public class DefaultMappingLineService implements MappingLineService
{

	private static final Logger LOG = Logger.getLogger(DefaultMappingLineService.class);

	/**
	 * Platform type service, used to resolve composed types, unique attributes and type codes.
	 */
	private TypeService typeService;

	private ModelService modelService;

	/**
	 * Cockpit meta type service, distinct from the platform one above; stays null until
	 * getCockpitTypeService fills it.
	 */
	private de.hybris.platform.cockpit.services.meta.TypeService cockpitTypeService;

	/**
	 * Decides which kind of line a descriptor or type model produces.
	 */
	private MappingLineTypeService mappingLineTypeService;

	/**
	 * Supplies the per-qualifier translator and allowNull settings applied in
	 * setCommonMappingLineFields.
	 */
	private MappingLineConfigService mappingLineConfigService;

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}


	protected TypeService getTypeService()
	{
		return typeService;
	}



	protected de.hybris.platform.cockpit.services.meta.TypeService getCockpitTypeService()
	{
		// Cached from the session of the first caller for the life of this service.
		if (cockpitTypeService == null)
		{
			cockpitTypeService = UISessionUtils.getCurrentSession().getTypeService();
		}
		return cockpitTypeService;
	}


	/**
	 * @param mappingLineTypeService
	 *           the mappingLineTypeService to set
	 */
	@Required
	public void setMappingLineTypeService(final MappingLineTypeService mappingLineTypeService)
	{
		this.mappingLineTypeService = mappingLineTypeService;
	}

	protected MappingLineTypeService getMappingLineTypeService()
	{
		return mappingLineTypeService;
	}

	/**
	 * @param mappingLineConfigService
	 *           the mappingLineConfigService to set
	 */
	@Required
	public void setMappingLineConfigService(final MappingLineConfigService mappingLineConfigService)
	{
		this.mappingLineConfigService = mappingLineConfigService;
	}

	protected MappingLineConfigService getMappingLineConfigService()
	{
		return mappingLineConfigService;
	}

	@Override
	public MappingLineModel generateMappingLine(final PropertyDescriptor propertyDescriptor)
	{
		// Delegates to the private dispatcher with generateSubLines set to true.
		return generateMappingLine(propertyDescriptor, true);
	}

	@Override
	public MappingLineModel generateAtomicMappingLine(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		// Builds an atomic line directly, without asking the type service whether the attribute is
		// atomic.
		final MappingLineModel line = new AtomicTypeMapping();
		setCommonMappingLineFields(propertyDescriptor, line);
		return line;
	}

	@Override
	public MappingLineModel generateVirtualMappingLine(final SourceColumnModel sourceColumn)
	{
		// Only the source column is set; no qualifier, translator or attribute descriptor.
		final MappingLineModel line = new VirtualMappingLine();
		line.setSource(sourceColumn);
		return line;
	}

	@Override
	public boolean generateMappedSubMappingLines(final MappingLineModel mappingLineModel, final Collection<ItemModel> items)
	{

		// Stays false when items is empty, so no lines are reported as added.
		boolean newLinesAdded = false;

		for (final ItemModel selectedItem : items)
		{
			// A collection line gets one new entry per selected item, and the flag is set even if
			// that item's type has no unique attributes. Other lines share one flag across all
			// items.
			if (mappingLineModel instanceof CollectionMappingLine)
			{
				final MappingLineModel newCollEntry = addCollectionEntry((CollectionMappingLine) mappingLineModel);
				newLinesAdded = true;
				// The return value is not needed here because the flag is already true.
				generateMappedSubMappingLine(newCollEntry, newLinesAdded, selectedItem);
			}
			else
			{
				// Passing the running flag in means the result stays true once any earlier item
				// added a line; for example, if the first item adds two lines and the second adds
				// none, the result is still true.
				newLinesAdded = generateMappedSubMappingLine(mappingLineModel, newLinesAdded, selectedItem);
			}
		}
		return newLinesAdded;
	}

	@Override
	public MappingLineModel generateComposedMappingLine(final ItemAttributePropertyDescriptor propertyDescriptor,
			final boolean generateSubLines)
	{
		// The line starts without children; generateMappedSubMappingLines is the method here that
		// adds children to a line.
		final MappingLineModel line = new DefaultComposedTypeMapping();
		setCommonMappingLineFields(propertyDescriptor, line);
		return line;
	}

	@Override
	public MappingLineModel generateTranslatorMappingLine(final String translatorQualifier, final String translator)
	{
		// Only the translator fields are set, with no qualifier, attribute descriptor or
		// configuration lookup, unlike the descriptor-based builders.
		final TranslatorMappingLine line = new DefaultTranslatorMapping();
		line.setTranslatorQualifier(translatorQualifier);
		line.setTranslator(translator);
		return line;
	}

	@Override
	public MappingLineModel generateTranslatorMappingLine(final ClassificationClassModel classificationClass,
			final ClassificationAttributeModel classificationAttribute, final String translator)
	{
		// Qualifier format is "catalogId/version/classCode.attributeCode", e.g.
		// "cat/1.0/camera.resolution".
		final String propDescQualifier = classificationAttribute.getSystemVersion().getCatalog().getId() + "/"
				+ classificationAttribute.getSystemVersion().getVersion() + "/" + classificationClass.getCode() + "."
				+ classificationAttribute.getCode();
		// Resolved through the cached cockpit type service, so the qualifier must match a
		// descriptor known to that session's type service.
		final PropertyDescriptor propDesc = getCockpitTypeService().getPropertyDescriptor(propDescQualifier);
		// Assumes the qualifier resolves to a ClassAttributePropertyDescriptor; any other
		// descriptor kind fails the cast.
		final ClassAttributeAssignmentModel assignmentModel = getModelService().get(
				((ClassAttributePropertyDescriptor) propDesc).getAttributeAssignment());

		final TranslatorMappingLine line;
		// Localized attributes need the localized translator line; multivalue is copied from the
		// class attribute assignment.
		if (propDesc.isLocalized())
		{
			line = new LocalizedTranslatorMapping();
		}
		else
		{
			line = new DefaultTranslatorMapping();
		}
		// The line keeps the classification qualifier built above, not a "Type.attribute" one.
		line.setPropDescriptorQualifier(propDescQualifier);
		line.setTranslatorQualifier(classificationClass, classificationAttribute);
		line.setTranslator(translator);
		line.setMultivalue(assignmentModel.getMultiValued());

		return line;
	}

	@Override
	public MappingLineModel generateProductAttributeMappingLine(final String translator, final String translatorQualifier)
	{
		// The cast on the following line depends on this concrete type.
		final MappingLineModel line = new DefaultAttribCollectionMapping();
		line.setTranslator(translator);
		((AttributeCollectionMappingLine) line).setTranslatorQualifier(translatorQualifier);
		return line;
	}

	@Override
	public MappingLineModel addCollectionEntry(final CollectionMappingLine mappingLineModel)
	{
		// The collection's own descriptor; it is reused for the new child rather than one for the
		// element type.
		final AttributeDescriptorModel adm = mappingLineModel.getAttributeDescriptor();
		// The attribute's type must be a CollectionTypeModel. The new child is typed by the
		// element type but keeps the collection's attribute descriptor.
		final CollectionTypeModel type = (CollectionTypeModel) adm.getAttributeType();
		final TypeModel elementType = type.getElementType();
		// Uses the TypeModel overload, which picks the line kind from the element type.
		final MappingLineModel newLine = generateMappingLine(adm, elementType);
		// The child is attached before it is returned, so callers can fill it in place.
		mappingLineModel.addChild(newLine);
		return newLine;
	}

	@Override
	public boolean isLineOfNumberType(final MappingLineModel mappingLineModel)
	{
		// Only atomic lines that have an attribute descriptor can count as numbers; every other
		// line gives false.
		if ((mappingLineModel instanceof AtomicTypeMapping) && (mappingLineModel.getAttributeDescriptor() != null))
		{
			try
			{
				// The attribute type code is loaded as a Java class name, e.g. "java.lang.Integer"
				// is a Number. Codes that cannot be loaded give false.
				if (!Number.class.isAssignableFrom(Class.forName(mappingLineModel.getAttributeDescriptor().getAttributeType()
						.getCode())))
				{
					// A class that loads but is not a Number, such as "java.lang.String", lands
					// here.
					return false;
				}
			}
			catch (final ClassNotFoundException e)
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug(e);
				}
				else
				{
					// Outside debug level, only the message is logged at info level, without the
					// stack trace.
					LOG.info("ClassNotFoundException, " + e.getMessage());
				}
				return false;
			}
			// Reached only when the loaded class is Number or a subtype of it.
			return true;
		}
		else
		{
			return false;
		}
	}


	@Override
	public boolean isLineOfDateType(final MappingLineModel mappingLineModel)
	{
		// Uses the same guard as the number check, so non-atomic lines and lines without a
		// descriptor give false.
		if ((mappingLineModel instanceof AtomicTypeMapping) && (mappingLineModel.getAttributeDescriptor() != null))
		{
			try
			{
				// Same class-name rule as the number check, tested against Date.
				return Date.class
						.isAssignableFrom(Class.forName(mappingLineModel.getAttributeDescriptor().getAttributeType().getCode()));
			}
			catch (final ClassNotFoundException e)
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug(e);
				}
				else
				{
					LOG.info("ClassNotFoundException, " + e.getMessage());
				}
				// Type codes that are not loadable class names are never treated as dates.
				return false;
			}
		}
		else
		{
			return false;
		}
	}



	private MappingLineModel generateMappingLine(final PropertyDescriptor propertyDescriptor, final boolean generateSubLines)
	{
		// Only item attribute descriptors are supported; anything else throws
		// IllegalStateException. Check order matters because the first matching kind wins.
		if (propertyDescriptor instanceof ItemAttributePropertyDescriptor)
		{
			final ItemAttributePropertyDescriptor descriptor = (ItemAttributePropertyDescriptor) propertyDescriptor;

			if (getMappingLineTypeService().isAtomicType(descriptor))
			{
				return generateBasicMappingLine(descriptor);
			}
			else if (getMappingLineTypeService().isEnumerationType(descriptor))
			{
				return generateEnumerationMappingLine(descriptor);
			}
			else if (getMappingLineTypeService().isLocalizedType(descriptor))
			{
				return generateLocalizedMappingLine(descriptor);
			}
			else if (getMappingLineTypeService().isComposedType(descriptor))
			{
				return generateComposedMappingLine(descriptor, generateSubLines);
			}
			else if (getMappingLineTypeService().isCollectionType(descriptor))
			{
				return generateCollectionMappingLine(descriptor);
			}
			else
			{
				// Reached when an item attribute descriptor matches none of the five kinds; the
				// message names the type model the type service resolved.
				throw new IllegalStateException("cannot map this property descriptor: "
						+ getMappingLineTypeService().getTypeModel(descriptor));
			}
		}
		else
		{
			throw new IllegalStateException("invalid property descriptor " + propertyDescriptor);
		}
	}

	private MappingLineModel generateLocalizedMappingLine(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		final MappingLineModel line = new LocalizedTypeMapping();
		setCommonMappingLineFields(propertyDescriptor, line);
		return line;
	}

	private MappingLineModel generateEnumerationMappingLine(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		final MappingLineModel line = new EnumTypeMapping();
		setCommonMappingLineFields(propertyDescriptor, line);
		return line;
	}

	private MappingLineModel generateBasicMappingLine(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		final MappingLineModel line = new AtomicTypeMapping();
		setCommonMappingLineFields(propertyDescriptor, line);
		return line;
	}

	private MappingLineModel generateCollectionMappingLine(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		final MappingLineModel line = new DefaultCollectionMapping();
		setCommonMappingLineFields(propertyDescriptor, line);
		return line;
	}

	/**
	 * Called from generateMappedSubMappingLine with generateSubLines set to false.
	 */
	private MappingLineModel generateMappingLine(final String typeCode, final String attributeQualifier,
			final boolean generateSubLines)
	{
		// Takes the type service from the current session on every call rather than using the
		// cached one.
		final de.hybris.platform.cockpit.services.meta.TypeService cockpitTypeService = UISessionUtils.getCurrentSession()
				.getTypeService();
		final ObjectType objectType = cockpitTypeService.getObjectType(typeCode);
		// The attribute qualifier passed in is already the full "TypeCode.attribute" form, for
		// example "Product.code".
		final PropertyDescriptor propertyDescriptor = cockpitTypeService.getPropertyDescriptor(objectType, attributeQualifier);

		return generateMappingLine(propertyDescriptor, generateSubLines);
	}

	/**
	 * Builds the line for one collection element; unlike setCommonMappingLineFields, it sets no
	 * translator, allowNull or unique value.
	 */
	private MappingLineModel generateMappingLine(final AttributeDescriptorModel collectionDescriptor, final TypeModel model)
	{
		// Stays null until one of the kind checks matches.
		MappingLineModel line = null;
		if (getMappingLineTypeService().isAtomicType(model))
		{
			line = new AtomicTypeMapping();
		}
		else if (getMappingLineTypeService().isEnumerationType(model))
		{
			line = new EnumTypeMapping();
		}
		else if (getMappingLineTypeService().isLocalizedType(model))
		{
			line = new LocalizedTypeMapping();
		}
		else if (getMappingLineTypeService().isComposedType(model))
		{
			line = new DefaultComposedTypeMapping();
		}
		else if (getMappingLineTypeService().isCollectionType(model))
		{
			line = new DefaultCollectionMapping();
		}

		// No kind matched the element type, so the model cannot be mapped.
		if (line != null)
		{
			// Every element line shares the descriptor of its enclosing collection attribute.
			line.setAttributeDescriptor(collectionDescriptor);
			// For a collection attribute "keywords" declared on "Product", the qualifier becomes
			// "Product.keywords".
			line.setPropDescriptorQualifier(assemblePropertyDescriptorQualifier(collectionDescriptor));
			// Records which element type this entry maps, since the attribute descriptor describes
			// the whole collection.
			line.setCollectionElementType(model);
			return line;
		}
		else
		{
			throw new IllegalStateException("cannot map this model: " + model);
		}

	}

	private String assemblePropertyDescriptorQualifier(final AttributeDescriptorModel attributeDescriptor)
	{
		final StringBuilder builder = new StringBuilder();
		// Qualifier is "DeclaringType.attribute", e.g. "Product.code".
		builder.append(attributeDescriptor.getDeclaringEnclosingType().getCode());
		builder.append(".");
		builder.append(attributeDescriptor.getQualifier());
		return builder.toString();
	}

	private void setCommonMappingLineFields(final ItemAttributePropertyDescriptor propertyDescriptor,
			final MappingLineModel line)
	{
		// For example, type code "Product" and attribute "name" give "Product.name"; this same
		// string keys the translator and allowNull lookups below.
		final String descriptorQualifier = propertyDescriptor.getTypeCode() + "." + propertyDescriptor.getAttributeQualifier();
		// Set before the configuration lookup, which reads the qualifier from the line to find its
		// type.
		line.setPropDescriptorQualifier(descriptorQualifier);
		// When this returns null, translator and allowNull keep whatever values the new line
		// already had.
		final MappingLineConfiguration mappingLineConfiguration = getMappingLineConfigService().getMappingLineConfiguration(line);
		if (mappingLineConfiguration != null)
		{
			line.setTranslator(mappingLineConfiguration.getTranslator(descriptorQualifier));
			line.setAllowNull(mappingLineConfiguration.isAllowNull(descriptorQualifier));
		}
		// The line takes the descriptor's first attribute descriptor, which may be null.
		line.setAttributeDescriptor(propertyDescriptor.getFirstAttributeDescriptor());
		// False when the descriptor has no first attribute descriptor.
		line.setUnique(line.getAttributeDescriptor() != null && line.getAttributeDescriptor().getUnique());
	}

	/**
	 * Adds a child line for each unique attribute of the selected item's type, filling atomic lines with the item's
	 * value and recursing into non-atomic ones that refer to an item.
	 *
	 * @return true if any lines were added so far
	 */
	private boolean generateMappedSubMappingLine(final MappingLineModel line, final boolean newLinesAdded,
			final ItemModel selectedItem)
	{
		// Starts from the caller's flag, so a true value is never reset to false.
		boolean results = newLinesAdded;
		// The composed type is found from the item's Java class, not from a stored type code.
		final ComposedTypeModel composedTypeModel = getTypeService().getComposedTypeForClass(selectedItem.getClass());
		// An empty set adds no children and returns the incoming flag unchanged.
		final Set<String> uniqueAttributes = getTypeService().getUniqueAttributes(composedTypeModel.getCode());
		for (final String qualifier : uniqueAttributes)
		{
			// Sub lines are not requested, so the child line is built without children of its own.
			final MappingLineModel newLine = generateMappingLine(composedTypeModel.getCode(),
					composedTypeModel.getCode() + "." + qualifier, false);
			line.addChild(newLine);
			results = true;
			// The raw attribute value is read through the item's model context, which must be an
			// ItemModelContextImpl for the cast to hold.
			final ItemModelContextImpl context = (ItemModelContextImpl) ModelContextUtils.getItemModelContext(selectedItem);
			final Object value = context.getAttributeProvider().getAttribute(qualifier);
			if (newLine.isAtomic())
			{
				// A null value stays null instead of becoming the text "null".
				newLine.setValue(Objects.toString(value, null));
			}
			else if (value != null)
			{
				// A non-atomic value is cast to ItemModel and its own unique attributes become
				// children of newLine; the recursive result is not needed because results is
				// already true.
				generateMappedSubMappingLine(newLine, results, (ItemModel) value);
			}
		}
		return results;
	}

	/**
	 * Public, and lazily looked up the same way whether or not a model service was injected
	 * beforehand.
	 */
	public ModelService getModelService()
	{
		if (modelService == null)
		{
			// Looked up from the Spring context on first use when not injected.
			modelService = (ModelService) SpringUtil.getBean("modelService");
		}
		return modelService;
	}
}
