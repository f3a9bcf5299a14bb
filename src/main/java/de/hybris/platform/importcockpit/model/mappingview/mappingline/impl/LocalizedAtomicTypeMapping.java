/*
 * An atomic mapping line for one language of a localized attribute. It carries an isocode and its
 * own type code. When no attribute descriptor is set, the isocode serves as its code and display
 * name. The type code then prefixes its type text.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

public class LocalizedAtomicTypeMapping extends AtomicTypeMapping
{
	private String isocode;
	private String typeCode;

	public LocalizedAtomicTypeMapping()
	{
		super();
	}

	/**
	 * Stores both values as given, without checking them.
	 */
	public LocalizedAtomicTypeMapping(final String isocode, final String typeCode)
	{
		super();
		this.isocode = isocode;
		this.typeCode = typeCode;
	}

	public String getIsocode()
	{
		return isocode;
	}

	public void setIsocode(final String isocode)
	{
		this.isocode = isocode;
	}

	@Override
	public String getTypeCode()
	{
		// Returns the stored field and does not derive the code from a descriptor or collection
		// element type.
		return typeCode;
	}

	public void setTypeCode(final String typeCode)
	{
		this.typeCode = typeCode;
	}

	@Override
	public String getAttributeCode()
	{
		if (getAttributeDescriptor() == null)
		{
			return getIsocode();
		}
		return super.getAttributeCode();
	}

	@Override
	public String getDisplayName()
	{
		if (getAttributeDescriptor() == null)
		{
			return getIsocode();
		}
		return super.getDisplayName();
	}

	@Override
	public String getType()
	{
		if (getAttributeDescriptor() == null)
		{
			// Without a descriptor, the inherited type is the collection element code or "". So
			// typeCode "String" usually gives "String", and a null typeCode gives "null".
			return getTypeCode() + super.getType();
		}
		return super.getType();
	}
}
