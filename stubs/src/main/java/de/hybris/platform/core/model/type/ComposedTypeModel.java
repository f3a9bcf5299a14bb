/*
 * Stand-in for the host platform: the model of type ComposedType; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.type;

import java.util.Collection;


public class ComposedTypeModel extends TypeModel
{
	public static final String _TYPECODE = "ComposedType";
	public static final String SUPERTYPE = "superType";
	public static final String JALOCLASS = "jaloclass";
	public static final String ABSTRACT = "abstract";
	public static final String CATALOGVERSIONATTRIBUTE = "catalogVersionAttribute";
	public static final String DECLAREDATTRIBUTEDESCRIPTORS = "declaredattributedescriptors";

	public ComposedTypeModel getSuperType()
	{
		return (ComposedTypeModel) getProperty(SUPERTYPE);
	}

	public void setSuperType(final ComposedTypeModel value)
	{
		setProperty(SUPERTYPE, value);
	}

	@SuppressWarnings("unchecked")
	public Class<?> getJaloclass()
	{
		return (Class<?>) getProperty(JALOCLASS);
	}

	public void setJaloclass(final Class<?> value)
	{
		setProperty(JALOCLASS, value);
	}

	public Boolean getAbstract()
	{
		return (Boolean) getProperty(ABSTRACT);
	}

	public void setAbstract(final Boolean value)
	{
		setProperty(ABSTRACT, value);
	}

	public AttributeDescriptorModel getCatalogVersionAttribute()
	{
		return (AttributeDescriptorModel) getProperty(CATALOGVERSIONATTRIBUTE);
	}

	public void setCatalogVersionAttribute(final AttributeDescriptorModel value)
	{
		setProperty(CATALOGVERSIONATTRIBUTE, value);
	}

	@SuppressWarnings("unchecked")
	public Collection<AttributeDescriptorModel> getDeclaredattributedescriptors()
	{
		return (Collection<AttributeDescriptorModel>) getProperty(DECLAREDATTRIBUTEDESCRIPTORS);
	}

	public void setDeclaredattributedescriptors(final Collection<AttributeDescriptorModel> value)
	{
		setProperty(DECLAREDATTRIBUTEDESCRIPTORS, value);
	}
}
