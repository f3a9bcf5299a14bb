/*
 * Stand-in for the host platform: the model of type AttributeDescriptor; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.type;

import de.hybris.platform.core.model.ItemModel;


public class AttributeDescriptorModel extends ItemModel
{
	public static final String _TYPECODE = "AttributeDescriptor";
	public static final String QUALIFIER = "qualifier";
	public static final String NAME = "name";
	public static final String ATTRIBUTETYPE = "attributeType";
	public static final String ENCLOSINGTYPE = "enclosingType";
	public static final String DECLARINGENCLOSINGTYPE = "declaringEnclosingType";
	public static final String UNIQUE = "unique";
	public static final String OPTIONAL = "optional";
	public static final String INITIAL = "initial";
	public static final String PARTOF = "partOf";
	public static final String LOCALIZED = "localized";
	public static final String DEFAULTVALUE = "defaultValue";
	public static final String ATTRIBUTEHANDLER = "attributeHandler";

	public String getQualifier()
	{
		return (String) getProperty(QUALIFIER);
	}

	public void setQualifier(final String value)
	{
		setProperty(QUALIFIER, value);
	}

	public String getName()
	{
		return (String) getProperty(NAME);
	}

	public void setName(final String value)
	{
		setProperty(NAME, value);
	}

	public TypeModel getAttributeType()
	{
		return (TypeModel) getProperty(ATTRIBUTETYPE);
	}

	public void setAttributeType(final TypeModel value)
	{
		setProperty(ATTRIBUTETYPE, value);
	}

	public ComposedTypeModel getEnclosingType()
	{
		return (ComposedTypeModel) getProperty(ENCLOSINGTYPE);
	}

	public void setEnclosingType(final ComposedTypeModel value)
	{
		setProperty(ENCLOSINGTYPE, value);
	}

	public ComposedTypeModel getDeclaringEnclosingType()
	{
		return (ComposedTypeModel) getProperty(DECLARINGENCLOSINGTYPE);
	}

	public void setDeclaringEnclosingType(final ComposedTypeModel value)
	{
		setProperty(DECLARINGENCLOSINGTYPE, value);
	}

	public Boolean getUnique()
	{
		return (Boolean) getProperty(UNIQUE);
	}

	public void setUnique(final Boolean value)
	{
		setProperty(UNIQUE, value);
	}

	public Boolean getOptional()
	{
		return (Boolean) getProperty(OPTIONAL);
	}

	public void setOptional(final Boolean value)
	{
		setProperty(OPTIONAL, value);
	}

	public Boolean getInitial()
	{
		return (Boolean) getProperty(INITIAL);
	}

	public void setInitial(final Boolean value)
	{
		setProperty(INITIAL, value);
	}

	public Boolean getPartOf()
	{
		return (Boolean) getProperty(PARTOF);
	}

	public void setPartOf(final Boolean value)
	{
		setProperty(PARTOF, value);
	}

	public Boolean getLocalized()
	{
		return (Boolean) getProperty(LOCALIZED);
	}

	public void setLocalized(final Boolean value)
	{
		setProperty(LOCALIZED, value);
	}

	public Object getDefaultValue()
	{
		return getProperty(DEFAULTVALUE);
	}

	public void setDefaultValue(final Object value)
	{
		setProperty(DEFAULTVALUE, value);
	}

	public String getAttributeHandler()
	{
		return (String) getProperty(ATTRIBUTEHANDLER);
	}

	public void setAttributeHandler(final String value)
	{
		setProperty(ATTRIBUTEHANDLER, value);
	}
}
