package de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A target type is its actual code e.g. product, customer etc.
 * <p>
 * Java class for targetType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="targetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "targetType")
public class TargetType
{

	/**
	 * The schema requires code, but an instance built in code has a null code until setCode is
	 * called.
	 */
	@XmlAttribute(required = true)
	protected String code;

	/**
	 * Gets the value of the code property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCode()
	{
		return this.code;
	}

	/**
	 * Sets the value of the code property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 * 
	 */
	public void setCode(final String value)
	{
		this.code = value;
	}

}
