/*
 * A mapping line bound to a translator, whose attribute may be a classification attribute. Its
 * qualifier holds "classCode.attributeCode" or a bare attribute code. The class and attribute
 * models are resolved on demand through the classification system version of the nearest
 * AttributeCollectionMappingLine ancestor. They are cached until the qualifier changes. Code and
 * display name prefer the resolved attribute and fall back to the qualifier.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.classification.ClassificationSystemService;
import de.hybris.platform.core.Registry;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;

import org.apache.commons.lang.StringUtils;

public class DefaultTranslatorMapping extends DefaultMappingLine implements TranslatorMappingLine
{
	/**
	 * Fetched from the application context on first use and cached.
	 */
	private ClassificationSystemService classificationSystemService;
	private String translatorQualifier;
	/**
	 * Cached results of resolveClassificationClassAndAttribute; both are cleared whenever the
	 * qualifier is set.
	 */
	private ClassificationClassModel classificationClass;
	private ClassificationAttributeModel classificationAttribute;
	private boolean multivalue;
	private String unitCode;

	protected ClassificationSystemService getClassificationSystemService()
	{
		if (classificationSystemService == null)
		{
			classificationSystemService = (ClassificationSystemService) Registry.getApplicationContext().getBean(
					"classificationSystemService");
		}
		return classificationSystemService;
	}

	@Override
	public String getAttributeCode()
	{
		// Order of choice: the resolved attribute's code, then the raw qualifier, then the
		// inherited attribute code.
		resolveClassificationClassAndAttribute();
		return classificationAttribute == null ? (getTranslatorQualifier() == null ? super.getAttributeCode()
				: getTranslatorQualifier()) : classificationAttribute.getCode();
	}

	@Override
	public String getDisplayName()
	{
		resolveClassificationClassAndAttribute();
		// The class name and a dot go before the attribute name only when a class was resolved.
		// With no resolved attribute, the raw qualifier is returned, which may be null.
		final String classPrefix = classificationClass == null ? "" : classificationClass.getName() + ".";
		return classificationAttribute == null ? getTranslatorQualifier() : classPrefix + classificationAttribute.getName();
	}

	@Override
	public String getType()
	{
		// Keeps the text after the last dot of the translator, so "a.b.FooTranslator" gives
		// "FooTranslator". A translator without a dot gives "" and a null translator gives null.
		return StringUtils.substringAfterLast(getTranslator(), ".");
	}

	@Override
	public String getTranslatorQualifier()
	{
		return translatorQualifier;
	}

	@Override
	public void setTranslatorQualifier(final String translatorQualifier)
	{
		// The cached models are cleared so that the next getter resolves against the new
		// qualifier.
		this.translatorQualifier = translatorQualifier;
		classificationClass = null;
		classificationAttribute = null;
	}

	@Override
	public void setTranslatorQualifier(final ClassificationClassModel classificationClass,
			final ClassificationAttributeModel classificationAttribute)
	{
		// Builds "classCode.attributeCode", or just the attribute code when the class is null. The
		// attribute must not be null.
		setTranslatorQualifier((classificationClass == null ? "" : (classificationClass.getCode() + ".")) + classificationAttribute.getCode());
	}

	@Override
	public ClassificationClassModel getClassificationClass()
	{
		resolveClassificationClassAndAttribute();
		return classificationClass;
	}

	@Override
	public ClassificationAttributeModel getClassificationAttribute()
	{
		resolveClassificationClassAndAttribute();
		return classificationAttribute;
	}

	protected void resolveClassificationClassAndAttribute()
	{
		// Resolution runs again while either model is null. So a bare qualifier, which never sets
		// the class, is looked up anew on every call.
		if (classificationClass == null || classificationAttribute == null)
		{
			final ClassificationSystemVersionModel systemVersion = getClassificationSystemVersion();
			// Without a qualifier there is nothing to resolve.
			if (systemVersion != null && translatorQualifier != null)
			{
				// Splits on literal dots. "Cls.attr" gives two parts, the class and the attribute.
				// "attr" or "a.b.c" takes the else branch, where the whole qualifier is used as
				// the attribute code.
				final String[] parts = translatorQualifier.split("\\.");
				if (parts.length == 2)
				{
					classificationClass = getClassificationSystemService().getClassForCode(systemVersion, parts[0]);
					classificationAttribute = getClassificationSystemService().getAttributeForCode(systemVersion, parts[1]);
				}
				else
				{
					classificationAttribute = getClassificationSystemService().getAttributeForCode(systemVersion,
							translatorQualifier);
				}
			}
		}
	}

	protected ClassificationSystemVersionModel getClassificationSystemVersion()
	{
		// The search starts at the parent, so this line itself is never treated as the collection
		// line.
		final AttributeCollectionMappingLine mappingLine4Attributes = getCollectionMappingLine4Attributes(getParent());
		if (mappingLine4Attributes != null)
		{
			return mappingLine4Attributes.getClassificationSystemVersion();
		}
		return null;
	}

	/**
	 * Recurses up the parent chain to the nearest AttributeCollectionMappingLine and returns null
	 * once it passes the root.
	 */
	protected AttributeCollectionMappingLine getCollectionMappingLine4Attributes(final MappingLineModel mappingLine)
	{
		if (mappingLine == null)
		{
			return null;
		}
		if (mappingLine instanceof AttributeCollectionMappingLine)
		{
			return (AttributeCollectionMappingLine) mappingLine;
		}
		return getCollectionMappingLine4Attributes(mappingLine.getParent());
	}

	@Override
	public boolean isLocalized()
	{
		// Always false here; the localized subclass returns true.
		return false;
	}

	@Override
	public boolean isMultivalue()
	{
		return multivalue;
	}

	@Override
	public void setMultivalue(final boolean multivalue)
	{
		this.multivalue = multivalue;
	}

	@Override
	public String getUnitCode()
	{
		return unitCode;
	}

	@Override
	public void setUnitCode(final String unitCode)
	{
		this.unitCode = unitCode;
	}
}
