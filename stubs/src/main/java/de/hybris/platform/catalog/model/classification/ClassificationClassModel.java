/*
 * Stand-in for the host platform: the model of type ClassificationClass; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model.classification;

import de.hybris.platform.core.model.ItemModel;
import java.util.List;


/**
 * Extends ItemModel directly, where the platform's class extends CategoryModel, and types
 * catalogVersion as a classification system version.
 */
public class ClassificationClassModel extends ItemModel
{
	public static final String _TYPECODE = "ClassificationClass";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String CATALOGVERSION = "catalogVersion";
	public static final String DECLAREDCLASSIFICATIONATTRIBUTES = "declaredClassificationAttributes";

	public String getCode()
	{
		return (String) getProperty(CODE);
	}

	public void setCode(final String value)
	{
		setProperty(CODE, value);
	}

	public String getName()
	{
		return (String) getProperty(NAME);
	}

	public void setName(final String value)
	{
		setProperty(NAME, value);
	}

	public ClassificationSystemVersionModel getCatalogVersion()
	{
		return (ClassificationSystemVersionModel) getProperty(CATALOGVERSION);
	}

	public void setCatalogVersion(final ClassificationSystemVersionModel value)
	{
		setProperty(CATALOGVERSION, value);
	}

	@SuppressWarnings("unchecked")
	public List<ClassificationAttributeModel> getDeclaredClassificationAttributes()
	{
		return (List<ClassificationAttributeModel>) getProperty(DECLAREDCLASSIFICATIONATTRIBUTES);
	}

	public void setDeclaredClassificationAttributes(final List<ClassificationAttributeModel> value)
	{
		setProperty(DECLAREDCLASSIFICATIONATTRIBUTES, value);
	}
}
