/*
 * Shared helpers for ImpEx generator operations. They build document ID references, decide whether
 * a mapping line points at a catalog-version-aware type, and collect catalog version attribute
 * qualifiers for a mapping. They also append header fragments (owner prefix, catalog version
 * column, translator settings) to a StringBuilder that the caller supplies. The three services are
 * injected through @Required setters, and subclasses reach them through the protected getters.
 * appendCatalogVersionDetailsForAttributeReference chains isCatalogItem and
 * getVersionForMappingLine, while hasMappedSources delegates to the recursive hasMappedSource.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import de.hybris.platform.catalog.CatalogTypeService;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.CollectionTypeModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.services.impex.generator.operations.ImpexGeneratorOperation;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

public abstract class AbstractImpexGeneratorOperation implements ImpexGeneratorOperation
{
	private static final Logger LOG = Logger.getLogger(AbstractImpexGeneratorOperation.class);

	private FentaTroMappingService mappingService;

	private MappingLineService mappingLineService;

	private CatalogTypeService catalogTypeService;

	protected FentaTroMappingService getMappingService()
	{
		return this.mappingService;
	}

	/**
	 * @param mappingService
	 *           the mappingService to set
	 */
	@Required
	public void setMappingService(final FentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}

	protected MappingLineService getMappingLineService()
	{
		return this.mappingLineService;
	}

	/**
	 * @param mappingLineService
	 *           the mappingLineService to set
	 */
	@Required
	public void setMappingLineService(final MappingLineService mappingLineService)
	{
		this.mappingLineService = mappingLineService;
	}

	protected CatalogTypeService getCatalogTypeService()
	{
		return this.catalogTypeService;
	}

	@Required
	public void setCatalogTypeService(final CatalogTypeService catalogTypeService)
	{
		this.catalogTypeService = catalogTypeService;
	}

	@Override
	public String getGeneratedDocIDReference(final MappingLineModel mappingLine)
	{
		// Builds "&" + code + "ID", so code "image" yields "&imageID"; a collection element takes
		// its parent's code, so every element of one collection shares the reference, and such a
		// line must have a non-null parent.
		final StringBuilder generatedDocIdRef = new StringBuilder();
		generatedDocIdRef.append("&");
		generatedDocIdRef.append((mappingLine.isCollectionElement() ? mappingLine.getParent().getAttributeCode()
				: mappingLine.getAttributeCode()));
		generatedDocIdRef.append("ID");
		return generatedDocIdRef.toString();
	}

	/**
	 * @see de.hybris.platform.importcockpit.services.impex.generator.operations.ImpexGeneratorOperation#isCatalogItem
	 */
	@Override
	public boolean isCatalogItem(final MappingLineModel mappingLineModel)
	{
		// A known collection element type decides first; otherwise only composed-type lines are
		// checked, by attribute type code, and a null line or any other line yields false.
		if (mappingLineModel != null && mappingLineModel.getCollectionElementType() != null)
		{
			return getCatalogTypeService().isCatalogVersionAwareType(mappingLineModel.getCollectionElementType().getCode());
		}
		else if (mappingLineModel instanceof ComposedTypeMappingLine)
		{
			// Composed-type lines are expected to carry an attribute descriptor here; a null one
			// would fail on dereference.
			return getCatalogTypeService().isCatalogVersionAwareType(
					mappingLineModel.getAttributeDescriptor().getAttributeType().getCode());
		}
		return false;
	}

	@Override
	public boolean hasMappedSources(final MappingModel mapping)
	{
		boolean ret = false;
		// Stops at the first entry whose own source or any descendant's source is set; an empty
		// entry list yields false.
		for (final MappingLineModel line : mapping.getEntries())
		{
			if (hasMappedSource(line))
			{
				ret = true;
				break;
			}
		}

		return ret;
	}

	@Override
	public String getVersionForMappingLine(final MappingLineModel line)
	{
		String cvAttributeQualifier = "";
		// Collection attributes take the catalog version attribute from the element type, other
		// attributes from the attribute type; both casts and a non-null catalog version attribute
		// are preconditions, since no null check is made here.
		if (line.getAttributeDescriptor().getAttributeType() instanceof CollectionTypeModel)
		{
			cvAttributeQualifier = ((ComposedTypeModel) line.getCollectionElementType()).getCatalogVersionAttribute()
					.getQualifier();
		}
		else
		{
			cvAttributeQualifier = ((ComposedTypeModel) line.getAttributeDescriptor().getAttributeType())
					.getCatalogVersionAttribute().getQualifier();
		}

		// Maps the qualifier to a header macro: "systemVersion" gives "$systemVersion", and any
		// other qualifier, for example "catalogVersion", gives "$catalogVersion".
		if ("systemVersion".equals(cvAttributeQualifier))
		{
			return "$systemVersion";
		}

		return "$catalogVersion";
	}

	@Override
	public Set<String> getCatalogVersionsForMapping(final String baseTypeCvAttributeQualifier, final MappingModel mapping)
	{
		// A set, so a qualifier shared by the base type and several lines appears once; a null
		// base qualifier is simply left out.
		final HashSet<String> cvAttributeQualifiers = new HashSet<String>();
		if (baseTypeCvAttributeQualifier != null)
		{
			cvAttributeQualifiers.add(baseTypeCvAttributeQualifier);
		}
		for (final MappingLineModel line : mapping.getEntries())
		{
			// Only top-level composed-type entries are inspected; children of those lines are not
			// walked.
			if (line instanceof ComposedTypeMappingLine)
			{
				// Starts as the empty string, so a line whose type has no catalog version
				// attribute, or whose type is unsupported, still adds "" to the result.
				String lineCvAttributeQualifier = "";
				final TypeModel attributeType = line.getAttributeDescriptor().getAttributeType();
				final boolean isCollectionAttribute = attributeType instanceof CollectionTypeModel;
				if (isCollectionAttribute)
				{
					final AttributeDescriptorModel elementCatalogVersionAttribute = ((ComposedTypeModel) line
							.getCollectionElementType()).getCatalogVersionAttribute();
					if (elementCatalogVersionAttribute != null)
					{
						lineCvAttributeQualifier = elementCatalogVersionAttribute.getQualifier();
					}
				}
				else if (attributeType instanceof ComposedTypeModel)
				{
					final ComposedTypeModel composedTypeModel = (ComposedTypeModel) attributeType;

					final AttributeDescriptorModel catalogVersionAttribute = composedTypeModel.getCatalogVersionAttribute();
					if (catalogVersionAttribute != null)
					{
						lineCvAttributeQualifier = catalogVersionAttribute.getQualifier();
					}
				}
				else
				{
					LOG.warn(attributeType.getCode() + " not supported.");
				}

				if (lineCvAttributeQualifier != null)
				{
					cvAttributeQualifiers.add(lineCvAttributeQualifier);
				}
			}
		}

		return cvAttributeQualifiers;
	}

	/**
	 * Check if a {@link MappingLineModel} has sources
	 * 
	 * @param mappingLineModel
	 * @return true if has sources false otherwise
	 */
	protected boolean hasMappedSource(final MappingLineModel mappingLineModel)
	{
		// Depth-first: a line counts as mapped when its own source has a non-empty id, otherwise
		// the first mapped descendant ends the search with true.
		final SourceColumnModel source = mappingLineModel.getSource();

		if (source != null && StringUtils.isNotEmpty(source.getId()))
		{
			return true;
		}
		for (final MappingLineModel subLine : mappingLineModel.getChildren())
		{
			if (hasMappedSource(subLine))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * @param lines
	 *           list of {@link MappingLineModel}
	 * @return true if we have unique attribute, false otherwise.
	 */
	protected boolean getHaveUniqueAttributes(final List<MappingLineModel> lines)
	{
		// True as soon as one line is flagged unique; an empty list gives false.
		for (final MappingLineModel subLine : lines)
		{
			if (subLine.isUnique())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends the part of the sub line's property descriptor qualifier that precedes its attribute code, if the line is
	 * the owner attribute.
	 * 
	 * @param line
	 * @param subLine
	 * @param outBuffer
	 */
	protected void appendOwner(final MappingLineModel line, final MappingLineModel subLine, final StringBuilder outBuffer)
	{
		// A null buffer makes the call a no-op.
		if (outBuffer == null)
		{
			return;
		}

		if ("owner".equals(line.getAttributeCode()))
		{
			final String propertyDescriptorQualifier = subLine.getPropDescriptorQualifier();
			final String attributeCode = subLine.getAttributeCode();
			// Copies the qualifier up to the first occurrence of the attribute code, so qualifier
			// "owner.code" with code "code" appends "owner."; the code must occur in the
			// qualifier, since indexOf returning -1 would make substring throw.
			outBuffer.append(propertyDescriptorQualifier.substring(0, propertyDescriptorQualifier.indexOf(attributeCode)));
		}
	}

	/**
	 * Append an attribute reference detail for a mapping line
	 * 
	 * @param line
	 *           the {@link MappingLineModel}
	 * @param outBuffer
	 *           the buffer
	 */
	protected void appendCatalogVersionDetailsForAttributeReference(final MappingLineModel line, final StringBuilder outBuffer)
	{
		// Emits a version column only for catalog items whose mapping does not set the catalog
		// version option, so the two sources of catalog version are never combined.
		if (isCatalogItem(line))
		{
			if (!line.getMapping().isCatalogVersionOption())
			{
				// A comma separates the column from earlier content, so "code" becomes
				// "code,$catalogVersion" and then "code,$catalogVersion[unique=true]" when the
				// descriptor is unique.
				if (outBuffer.length() > 0)
				{
					outBuffer.append(",");
				}
				outBuffer.append(getVersionForMappingLine(line));

				if (line.getAttributeDescriptor() != null && line.getAttributeDescriptor().getUnique())
				{
					outBuffer.append("[unique=true]");
				}
			}
		}
	}

	/**
	 * Appends the system, version and translator settings of a translator mapping line to the macro.
	 * 
	 * @param mappingLineModel
	 * @param macro
	 * @return true if the line is a translator mapping line, false otherwise
	 */
	protected boolean appendTranslatorForProductAttrib(final MappingLineModel mappingLineModel, final StringBuilder macro)
	{
		if (mappingLineModel instanceof TranslatorMappingLine)
		{
			String translator = "";
			String version = "";
			String catalog = "";
			translator = mappingLineModel.getTranslator();
			// Searches the siblings of the translator line, its parent's children, for a
			// "systemVersion" line and reads its "version" value and the value of the first child
			// of its "catalog" line; matching ignores case, and a later match overwrites an
			// earlier one.
			for (final MappingLineModel subLineChild : mappingLineModel.getParent().getChildren())
			{
				if ("systemVersion".equalsIgnoreCase(subLineChild.getAttributeCode()))
				{
					for (final MappingLineModel subLineChild2 : subLineChild.getChildren())
					{
						if ("version".equalsIgnoreCase(subLineChild2.getAttributeCode()))
						{
							version = subLineChild2.getValue();
						}
						else if ("catalog".equalsIgnoreCase(subLineChild2.getAttributeCode()) && subLineChild2.hasChildren())
						{
							catalog = subLineChild2.getChildren().get(0).getValue();
						}
					}
				}
			}
			// Parts not found stay empty, so with catalog "c1", version "v1" and translator "T"
			// the macro gains "=system='c1',version='v1',translator=T" and a newline.
			macro.append("=system='").append(catalog);
			macro.append("',version='").append(version);
			macro.append("',translator=").append(translator);
			macro.append("\n");
			return true;
		}
		return false;
	}

}
