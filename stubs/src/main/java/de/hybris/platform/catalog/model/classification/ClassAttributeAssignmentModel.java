/*
 * Stand-in for the host platform: the model of type ClassAttributeAssignment; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model.classification;

import de.hybris.platform.catalog.enums.ClassificationAttributeTypeEnum;
import de.hybris.platform.core.model.ItemModel;


/**
 * Keeps only these seven values in ItemModel properties; the platform model of
 * ClassAttributeAssignment has more, such as position and mandatory, which this one lacks.
 */
public class ClassAttributeAssignmentModel extends ItemModel
{
	public static final String _TYPECODE = "ClassAttributeAssignment";
	public static final String CLASSIFICATIONCLASS = "classificationClass";
	public static final String CLASSIFICATIONATTRIBUTE = "classificationAttribute";
	public static final String ATTRIBUTETYPE = "attributeType";
	public static final String UNIT = "unit";
	public static final String SYSTEMVERSION = "systemVersion";
	public static final String MULTIVALUED = "multiValued";
	public static final String LOCALIZED = "localized";

	public ClassificationClassModel getClassificationClass()
	{
		return (ClassificationClassModel) getProperty(CLASSIFICATIONCLASS);
	}

	public void setClassificationClass(final ClassificationClassModel value)
	{
		setProperty(CLASSIFICATIONCLASS, value);
	}

	public ClassificationAttributeModel getClassificationAttribute()
	{
		return (ClassificationAttributeModel) getProperty(CLASSIFICATIONATTRIBUTE);
	}

	public void setClassificationAttribute(final ClassificationAttributeModel value)
	{
		setProperty(CLASSIFICATIONATTRIBUTE, value);
	}

	public ClassificationAttributeTypeEnum getAttributeType()
	{
		return (ClassificationAttributeTypeEnum) getProperty(ATTRIBUTETYPE);
	}

	public void setAttributeType(final ClassificationAttributeTypeEnum value)
	{
		setProperty(ATTRIBUTETYPE, value);
	}

	public ClassificationAttributeUnitModel getUnit()
	{
		return (ClassificationAttributeUnitModel) getProperty(UNIT);
	}

	public void setUnit(final ClassificationAttributeUnitModel value)
	{
		setProperty(UNIT, value);
	}

	public ClassificationSystemVersionModel getSystemVersion()
	{
		return (ClassificationSystemVersionModel) getProperty(SYSTEMVERSION);
	}

	public void setSystemVersion(final ClassificationSystemVersionModel value)
	{
		setProperty(SYSTEMVERSION, value);
	}

	public Boolean getMultiValued()
	{
		return (Boolean) getProperty(MULTIVALUED);
	}

	public void setMultiValued(final Boolean value)
	{
		setProperty(MULTIVALUED, value);
	}

	public Boolean getLocalized()
	{
		return (Boolean) getProperty(LOCALIZED);
	}

	public void setLocalized(final Boolean value)
	{
		setProperty(LOCALIZED, value);
	}
}
