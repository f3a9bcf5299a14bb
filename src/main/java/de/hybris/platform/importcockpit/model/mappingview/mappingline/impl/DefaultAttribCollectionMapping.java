/*
 * A composed mapping line that groups attribute lines and finds the classification system version
 * they belong to. It reads the system id and version code from fixed sub-lines named
 * "systemVersion", "catalog" and "version". It then looks the version up through the lazily
 * fetched classification service. It also collects every translator line found anywhere below it.
 * Translator lines beneath it call getClassificationSystemVersion on it to resolve their
 * classification class and attribute.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.classification.ClassificationSystemService;
import de.hybris.platform.core.Registry;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultAttribCollectionMapping extends DefaultMappingLine implements AttributeCollectionMappingLine
{

	/**
	 * Filled on first use by getClassificationSystemService and then reused for the life of this
	 * line.
	 */
	private ClassificationSystemService classificationSystemService;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private String translatorQualifier;


	protected ClassificationSystemService getClassificationSystemService()
	{
		// The bean is fetched by name from the application context on the first call only, so
		// later calls skip the registry.
		if (classificationSystemService == null)
		{
			classificationSystemService = (ClassificationSystemService) Registry.getApplicationContext().getBean(
					"classificationSystemService");
		}
		return classificationSystemService;
	}

	@Override
	public boolean isAtomic()
	{
		return false;
	}

	@Override
	public boolean isComposed()
	{
		return true;
	}

	@Override
	public String getTranslatorQualifier()
	{
		return translatorQualifier;
	}

	@Override
	public void setTranslatorQualifier(final String translatorQualifier)
	{
		this.translatorQualifier = translatorQualifier;
	}

	@Override
	public String getClassificationSystemId()
	{
		// The id is the value of the first child of a grandchild coded "catalog" under a child
		// coded "systemVersion". A "catalog" line without children is skipped, and the search goes
		// on. Returns null when no such path exists.
		MappingLineModel subLineChild;
		for (final MappingLineModel subLine : getChildren())
		{
			if (subLine.getAttributeCode() != null && subLine.getAttributeCode().equals("systemVersion"))
			{
				for (final Iterator iterator = subLine.getChildren().iterator(); iterator.hasNext();)
				{
					subLineChild = (MappingLineModel) iterator.next();
					if (subLineChild.getAttributeCode().equals("catalog") && subLineChild.hasChildren())
					{
						return subLineChild.getChildren().get(0).getValue();
					}
				}
			}
		}
		return null;
	}

	@Override
	public String getClassificationSystemVersionCode()
	{
		// Returns the value of the first grandchild coded "version" under a child coded
		// "systemVersion". That value may itself be null. Returns null when no such grandchild
		// exists.
		MappingLineModel subLineChild;
		for (final MappingLineModel subLine : getChildren())
		{
			if (subLine.getAttributeCode() != null && subLine.getAttributeCode().equals("systemVersion"))
			{
				for (final Iterator iterator = subLine.getChildren().iterator(); iterator.hasNext();)
				{
					subLineChild = (MappingLineModel) iterator.next();
					if (subLineChild.getAttributeCode().equals("version"))
					{
						return subLineChild.getValue();
					}
				}
			}
		}
		return null;
	}

	@Override
	public ClassificationSystemVersionModel getClassificationSystemVersion()
	{
		final String systemId = getClassificationSystemId();
		final String version = getClassificationSystemVersionCode();

		// The service is asked only when both parts are present. If either is null, the result is
		// null and the service bean is never fetched.
		if (systemId != null && version != null)
		{
			return getClassificationSystemService().getSystemVersion(systemId, version);
		}
		else
		{
			return null;
		}
	}

	@Override
	public List<TranslatorMappingLine> getMappedAttributes()
	{
		// A fresh list is built on every call, so callers may change it without touching the tree.
		final List<TranslatorMappingLine> attributes = new ArrayList();
		populateMappedAttributes(this, attributes);
		return attributes;
	}

	/**
	 * Walks the subtree depth first, in child order, and adds each TranslatorMappingLine before
	 * its own descendants. The starting line itself is never added. For example, children A
	 * (translator, with translator child B) and C (translator) give [A, B, C].
	 */
	protected void populateMappedAttributes(final MappingLineModel mappingLine, final List<TranslatorMappingLine> attributes)
	{
		for (final MappingLineModel subLine : mappingLine.getChildren())
		{
			if (subLine instanceof TranslatorMappingLine)
			{
				attributes.add((TranslatorMappingLine) subLine);
			}
			// Recursion continues even below a translator line, so nested translator lines are
			// collected too.
			populateMappedAttributes(subLine, attributes);
		}
	}
}
