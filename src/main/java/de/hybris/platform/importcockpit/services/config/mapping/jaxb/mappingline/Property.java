package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents mapping for a single import value.
 * <p>
 * Java class for property complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="property">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="qualifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="translator" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="allowNull" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "property")
public class Property
{

	/**
	 * Only qualifier is required by the schema. translator and allowNull are optional attributes.
	 */
	@XmlAttribute(required = true)
	protected String qualifier;
	@XmlAttribute
	protected String translator;
	/**
	 * This is a Boolean rather than a boolean, so an absent attribute stays null and is distinct
	 * from false.
	 */
	@XmlAttribute
	protected Boolean allowNull;

	/**
	 * Gets the value of the qualifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getQualifier()
	{
		return this.qualifier;
	}

	/**
	 * Sets the value of the qualifier property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 * 
	 */
	public void setQualifier(final String value)
	{
		this.qualifier = value;
	}

	/**
	 * Gets the value of the translator property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTranslator()
	{
		return this.translator;
	}

	/**
	 * Sets the value of the translator property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 * 
	 */
	public void setTranslator(final String value)
	{
		this.translator = value;
	}

	/**
	 * Gets the value of the allowNull property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isAllowNull()
	{
		// This returns null when the attribute was absent. Unboxing that result into a boolean
		// throws a NullPointerException.
		return this.allowNull;
	}

	/**
	 * Sets the value of the allowNull property.
	 * 
	 * @param value
	 *           allowed object is {@link Boolean }
	 * 
	 */
	public void setAllowNull(final Boolean value)
	{
		this.allowNull = value;
	}

}
