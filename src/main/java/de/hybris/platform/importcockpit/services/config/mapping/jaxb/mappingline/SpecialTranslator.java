package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains the definition of a special translator.
 * 
 * <p>
 * Java class for specialTranslator complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="specialTranslator">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="qualifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="translator" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "specialTranslator")
public class SpecialTranslator
{

	/**
	 * Both attributes are required here, unlike in Property, where translator is optional. The
	 * setters still accept null, and a null field is left out when marshalled, which gives XML the
	 * schema rejects.
	 */
	@XmlAttribute(required = true)
	protected String qualifier;
	@XmlAttribute(required = true)
	protected String translator;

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

}
