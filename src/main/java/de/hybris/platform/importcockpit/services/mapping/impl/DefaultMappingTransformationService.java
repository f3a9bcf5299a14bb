/*
 * Converts an import mapping model into its JAXB persistence form and back again. transformMapping
 * copies the mapping-level settings and recursively turns each line into a MappingLinePersistence,
 * recording the line's class name, source column, flags, a "Type.qualifier" descriptor string and
 * fields specific to its subtype. deserializeMappingPersistence reverses this: it resolves the
 * base type and catalog version by code, re-creates each line reflectively from its stored class
 * name and resolves the descriptor string back into an attribute descriptor. Lines whose class
 * cannot be loaded or instantiated are logged and dropped. Both the type service and the variants
 * service must be injected.
 */
package de.hybris.platform.importcockpit.services.mapping.impl;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.DefaultMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.SourceColumnListitemModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.services.mapping.MappingTransformationService;
import de.hybris.platform.importcockpit.services.mapping.jaxb.MappingLinePersistence;
import de.hybris.platform.importcockpit.services.mapping.jaxb.MappingPersistence;
import de.hybris.platform.importcockpit.services.mapping.jaxb.SourceColumnPersistence;
import de.hybris.platform.importcockpit.util.FentaTroUtils;
import de.hybris.platform.product.VariantsService;
import de.hybris.platform.servicelayer.type.TypeService;
import de.hybris.platform.variants.model.VariantAttributeDescriptorModel;
import de.hybris.platform.variants.model.VariantTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

/**
 * Transform mapping MODEL into mapping PERSISTENCE and vice-versa
 */
public class DefaultMappingTransformationService implements MappingTransformationService
{

	private static final Logger LOG = Logger.getLogger(DefaultMappingTransformationService.class);
	/**
	 * A catalog version is stored as catalog id, separator, version; for example, catalog
	 * "Default" with version "Staged" becomes "Default:Staged", and it is split on the same
	 * separator when loaded.
	 */
	private static final String CATALOG_VERSION_SEPARATOR = ":";

	private TypeService typeService;
	/**
	 * Used only by getAttributeDescriptor, to look up variant attributes on variant types.
	 */
	private VariantsService variantsService;

	@Override
	public MappingPersistence transformMapping(final MappingModel mapping)
	{

		final MappingPersistence mappingP = new MappingPersistence();
		mappingP.setMode(mapping.getImpexImportMode());
		if (mapping.getBaseTypeModel() != null)
		{
			mappingP.setBaseTypeCode(mapping.getBaseTypeModel().getCode());
		}

		if (mapping.getCatalogVersion() != null)
		{
			mappingP.setCatalogVersionCode(mapping.getCatalogVersion().getCatalog().getId().concat(CATALOG_VERSION_SEPARATOR)
					.concat(mapping.getCatalogVersion().getVersion()));
		}

		final List<MappingLinePersistence> entriesP = new ArrayList<MappingLinePersistence>();
		mappingP.setEntries(entriesP);

		for (final MappingLineModel entry : mapping.getEntries())
		{
			entriesP.add(transformMappingLine(entry));
		}
		// With no catalog version, the option is persisted as true whatever the model's flag
		// holds.
		mappingP.setCatalogVersionOption(mapping.getCatalogVersion() == null ? true : mapping.isCatalogVersionOption());
		mappingP.setManualUniqueOption(mapping.isManualUniqueOption());
		return mappingP;
	}

	private MappingLinePersistence transformMappingLine(final MappingLineModel mappingLine)
	{
		final MappingLinePersistence mappingLineP = new MappingLinePersistence();

		// This name is what deserializeMappingLine passes to Class.forName, so each line class
		// must be loadable under it and must have an accessible no-argument constructor.
		mappingLineP.setClassName(mappingLine.getClass().getCanonicalName());

		mappingLineP.setSourceColumnP(transformSourceColumn(mappingLine.getSource()));

		mappingLineP.setValue(mappingLine.getValue());
		// The unique flag is persisted under the name "selected" and restored by setUnique in deserializeMappingLine.
		mappingLineP.setSelected(mappingLine.isUnique());
		mappingLineP.setFormatPattern(mappingLine.getFormatPattern());
		mappingLineP.setTranslator(mappingLine.getTranslator());
		mappingLineP.setAllowNull(mappingLine.isAllowNull());

		// An explicit property descriptor qualifier is kept as it is; otherwise one is built from
		// the attribute descriptor so that loading can resolve it again.
		if (StringUtils.isNotBlank(mappingLine.getPropDescriptorQualifier()))
		{
			mappingLineP.setPropertyDescriptorQualifier(mappingLine.getPropDescriptorQualifier());
		}
		else if (mappingLine.getAttributeDescriptor() != null)
		{
			if (StringUtils.isNotBlank(mappingLine.getPropDescriptorQualifier()))
			{
				mappingLineP.setPropertyDescriptorQualifier(mappingLine.getPropDescriptorQualifier());
			}
			else
			{
				// Builds "declaringType.attribute", for example "Product.name", which
				// deserializeMappingLine splits on the dot back into type code and attribute
				// qualifier.
				final StringBuilder qualifier = new StringBuilder();
				qualifier.append(mappingLine.getAttributeDescriptor().getDeclaringEnclosingType().getCode());
				qualifier.append(".");
				qualifier.append(mappingLine.getAttributeDescriptor().getQualifier());

				mappingLineP.setPropertyDescriptorQualifier(qualifier.toString());
			}
		}

		// Fields specific to the subtype are written before the children, so each persisted line
		// is complete before recursion begins.
		transformMappingLineTypes(mappingLineP, mappingLine);

		final List<MappingLinePersistence> childrenP = new ArrayList<MappingLinePersistence>();
		mappingLineP.setChildren(childrenP);
		// Children are converted recursively, so the persisted tree has the same shape and order
		// as the model tree.
		for (final MappingLineModel child : mappingLine.getChildren())
		{
			childrenP.add(transformMappingLine(child));
		}

		return mappingLineP;
	}

	/**
	 * Writes the fields that belong to the line's concrete subtype into the persistence object.
	 */
	private void transformMappingLineTypes(final MappingLinePersistence linePersistence, final MappingLineModel mappingLineModel)
	{
		Validate.notNull(linePersistence, "linePersistence cannot be null");
		Validate.notNull(mappingLineModel, "mappingLineModel cannot be null");

		// A collection element must carry a non-null element type; its code is restored in deserializeMappingLine.
		if (mappingLineModel.isCollectionElement())
		{
			linePersistence.setCollectionElementTypeCode(mappingLineModel.getCollectionElementType().getCode());
		}

		// The branches are exclusive and are checked in this order, so a line matching more than
		// one type gets only the first branch's fields; deserializeMappingLineTypes uses the same
		// order, so both directions agree.
		if (mappingLineModel instanceof LocalizedAtomicTypeMapping)
		{
			linePersistence.setIsocode(((LocalizedAtomicTypeMapping) mappingLineModel).getIsocode());
			linePersistence.setTypeCode(((LocalizedAtomicTypeMapping) mappingLineModel).getTypeCode());
		}
		else if (mappingLineModel instanceof ComposedTypeMappingLine)
		{
			linePersistence.setComposedAttribImportMode(((ComposedTypeMappingLine) mappingLineModel).getComposedAttribImportMode());

			// The creation type is optional; when it is null the persisted field stays unset, and
			// loading skips a blank value.
			if (((ComposedTypeMappingLine) mappingLineModel).getCreationType() != null)
			{
				linePersistence.setCreationType(((ComposedTypeMappingLine) mappingLineModel).getCreationType().getCode());
			}

		}
		else if (mappingLineModel instanceof CollectionMappingLine)
		{
			linePersistence.setCollectionImportMode(((CollectionMappingLine) mappingLineModel).getCollectionImportMode());
		}
		else if (mappingLineModel instanceof TranslatorMappingLine)
		{

			linePersistence.setTranslatorQualifier(((TranslatorMappingLine) mappingLineModel).getTranslatorQualifier());
			linePersistence.setMultivalue(((TranslatorMappingLine) mappingLineModel).isMultivalue());
			linePersistence.setUnitCode(((TranslatorMappingLine) mappingLineModel).getUnitCode());
		}
		else if (mappingLineModel instanceof AttributeCollectionMappingLine)
		{
			linePersistence
					.setTranslatorQualifier(((AttributeCollectionMappingLine) mappingLineModel).getTranslatorQualifier());

		}
	}

	private SourceColumnPersistence transformSourceColumn(final SourceColumnModel source)
	{
		// A null source still yields an empty persistence object, so every persisted line carries
		// a source column entry.
		final SourceColumnPersistence sourceColumnP = new SourceColumnPersistence();
		if (source != null)
		{
			sourceColumnP.setId(source.getId());
			sourceColumnP.setLabel(source.getLabel());
		}
		return sourceColumnP;
	}

	@Override
	public MappingModel deserializeMappingPersistence(final MappingPersistence mappingPersistence)
	{
		Validate.notNull(mappingPersistence, "mappingPersistence cannot be null");
		final MappingModel mapping = new DefaultMappingModel();

		CatalogVersionModel catalogVersion = null;
		final String baseTypeCode = mappingPersistence.getBaseTypeCode();
		mapping.setBaseTypeModel(this.getTypeService().getComposedTypeForCode(baseTypeCode));

		final String catalogVersionCode = mappingPersistence.getCatalogVersionCode();
		// For example, "Default:Staged" splits into ["Default", "Staged"], where index 0 is the
		// catalog id and index 1 the version; any further parts are ignored.
		final String[] idVersion = catalogVersionCode == null ? null : catalogVersionCode.split(CATALOG_VERSION_SEPARATOR);
		if (idVersion != null)
		{
			catalogVersion = FentaTroUtils.getCatalogVersion(idVersion[0], idVersion[1]);
		}
		mapping.setCatalogVersion(catalogVersion);

		mapping.setImpexImportMode(mappingPersistence.getMode());

		for (final MappingLinePersistence mlp : mappingPersistence.getEntries())
		{
			// Each line is rebuilt by deserializeMappingLine, which returns null when reflection
			// fails.
			final MappingLineModel line = this.deserializeMappingLine(mlp);
			// Top-level lines that failed to load are dropped, as child lines are.
			if (line != null)
			{
				mapping.addEntry(line);
			}

		}

		mapping.setCatalogVersionOption(mappingPersistence.isCatalogVersionOption());
		mapping.setManualUniqueOption(mappingPersistence.isManualUniqueOption());
		return mapping;
	}

	private MappingLineModel deserializeMappingLine(final MappingLinePersistence linePersistence)
	{
		Validate.notNull(linePersistence, "linePersistence cannot be null");
		Class lineClass;
		try
		{
			// Loads the concrete line class from its stored name; newInstance then requires an
			// accessible no-argument constructor.
			lineClass = Class.forName(linePersistence.getClassName());

			try
			{
				final MappingLineModel mappingLine = (MappingLineModel) lineClass.newInstance();

				// Every restored line starts out marked valid.
				mappingLine.setValid(true);
				mappingLine.setValue(linePersistence.getValue());
				mappingLine.setSource(deserializeSourceColumn(linePersistence.getSourceColumnP()));
				mappingLine.setUnique(linePersistence.isSelected());
				mappingLine.setFormatPattern(linePersistence.getFormatPattern());
				mappingLine.setTranslator(linePersistence.getTranslator());
				mappingLine.setAllowNull(linePersistence.isAllowNull());

				// A blank element type code means the line was not a collection element, so no
				// element type is set.
				if (StringUtils.isNotBlank(linePersistence.getCollectionElementTypeCode()))
				{
					mappingLine.setCollectionElementType(getTypeService().getType(linePersistence.getCollectionElementTypeCode()));
				}

				deserializeMappingLineTypes(linePersistence, mappingLine);

				if (linePersistence.getPropertyDescriptorQualifier() != null)
				{
					final String descriptorQualifier = linePersistence.getPropertyDescriptorQualifier();
					mappingLine.setPropDescriptorQualifier(descriptorQualifier);
					// A qualifier containing "/" is kept only as a string, with no descriptor
					// resolved. Any other qualifier must be exactly "Type.qualifier"; for example,
					// "Product.name" resolves to attribute name on Product, while "a.b.c" throws
					// IllegalArgumentException, which is not caught here and so ends the whole
					// load.
					if (!descriptorQualifier.contains("/"))
					{
						final String[] tokens = descriptorQualifier.split("\\.");
						if (tokens.length != 2)
						{
							throw new IllegalArgumentException("Format of the attribute descriptor is wrong");
						}

						final ComposedTypeModel type = this.getTypeService().getComposedTypeForCode(tokens[0]);
						mappingLine.setAttributeDescriptor(getAttributeDescriptor(tokens[1], type));
					}
				}

				// A null children list leaves the line without children; both paths return the
				// same line.
				final List<MappingLinePersistence> childrenP = linePersistence.getChildren();

				if (childrenP != null)
				{
					for (final MappingLinePersistence child : childrenP)
					{
						final MappingLineModel line = deserializeMappingLine(child);
						// like the top-level lines, a child line that failed to load is dropped
						if (line != null)
						{
							mappingLine.addChild(line);
						}
					}
					return mappingLine;
				}
				return mappingLine;
			}
			catch (final InstantiationException e)
			{
				// A reflection failure is logged and returns null, so the caller drops this line
				// together with its whole subtree.
				LOG.error(e);
				return null;
			}
			catch (final IllegalAccessException e)
			{
				LOG.error(e);
				return null;
			}
		}
		catch (final ClassNotFoundException e)
		{
			LOG.error(e);
			return null;
		}

	}

	/**
	 * Variant attributes are matched by an exact, case-sensitive equals on the qualifier, and the
	 * first match wins; the type service lookup is used only when no variant attribute matched.
	 */
	protected AttributeDescriptorModel getAttributeDescriptor(final String qualifier, final ComposedTypeModel type)
	{
		// variant attributes are searched first, then the type's regular attributes
		AttributeDescriptorModel descriptor = null;
		if (type instanceof VariantTypeModel)
		{
			final List<VariantAttributeDescriptorModel> descriptors = getVariantsService().getVariantAttributesForVariantType(
					(VariantTypeModel) type);
			for (final VariantAttributeDescriptorModel curDesc : descriptors)
			{
				if (curDesc.getQualifier().equals(qualifier))
				{
					descriptor = curDesc;
					break;
				}
			}
		}
		if (descriptor == null)
		{
			descriptor = getTypeService().getAttributeDescriptor(type, qualifier);
		}
		return descriptor;
	}

	private void deserializeMappingLineTypes(final MappingLinePersistence linePersistence,
			final MappingLineModel mappingLineModel)
	{
		Validate.notNull(linePersistence, "linePersistence cannot be null");
		Validate.notNull(mappingLineModel, "mappingLineModel cannot be null");

		// Mirrors the branch order of transformMappingLineTypes, so each subtype restores exactly
		// the fields that were written for it.
		if (mappingLineModel instanceof LocalizedAtomicTypeMapping)
		{

			((LocalizedAtomicTypeMapping) mappingLineModel).setIsocode(linePersistence.getIsocode());
			((LocalizedAtomicTypeMapping) mappingLineModel).setTypeCode(linePersistence.getTypeCode());

		}
		else if (mappingLineModel instanceof ComposedTypeMappingLine)
		{
			((ComposedTypeMappingLine) mappingLineModel).setComposedAttribImportMode(linePersistence
					.getComposedAttribImportMode());

			// A blank creation type leaves the line's creation type unset instead of looking up an
			// empty code.
			if (StringUtils.isNotBlank(linePersistence.getCreationType()))
			{
				((ComposedTypeMappingLine) mappingLineModel).setCreationType(getTypeService().getType(linePersistence.getCreationType()));
			}
		}
		else if (mappingLineModel instanceof CollectionMappingLine)
		{
			((CollectionMappingLine) mappingLineModel).setCollectionImportMode(linePersistence.getCollectionImportMode());
		}
		else if (mappingLineModel instanceof TranslatorMappingLine)
		{
			((TranslatorMappingLine) mappingLineModel).setTranslatorQualifier(linePersistence.getTranslatorQualifier());
			((TranslatorMappingLine) mappingLineModel).setMultivalue(linePersistence.isMultivalue());
			((TranslatorMappingLine) mappingLineModel).setUnitCode(linePersistence.getUnitCode());
		}
		else if (mappingLineModel instanceof AttributeCollectionMappingLine)
		{
			((AttributeCollectionMappingLine) mappingLineModel)
					.setTranslatorQualifier(linePersistence.getTranslatorQualifier());
		}
	}

	private SourceColumnModel deserializeSourceColumn(final SourceColumnPersistence sourceColumnP)
	{
		// Always creates a SourceColumnListitemModel, restoring only the id and label, whatever
		// kind of source column was saved.
		final SourceColumnModel sourceColumn = new SourceColumnListitemModel();

		// The persisted source column must not be null here, because it is dereferenced without a
		// check.
		sourceColumn.setId(sourceColumnP.getId());
		sourceColumn.setLabel(sourceColumnP.getLabel());
		return sourceColumn;
	}

	protected TypeService getTypeService()
	{
		return typeService;
	}

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	protected VariantsService getVariantsService()
	{
		return variantsService;
	}

	@Required
	public void setVariantsService(final VariantsService variantsService)
	{
		this.variantsService = variantsService;
	}
}
