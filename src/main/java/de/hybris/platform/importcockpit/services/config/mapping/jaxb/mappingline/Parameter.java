package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A named parameter of a custom editor. Java class for parameter complex type.
 * 
 * <pre>
 * &lt;complexType name="parameter">
 *   &lt;sequence>
 *     &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *     &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameter", propOrder =
{ "name", "value" })
public class Parameter
{

	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String value;

	public String getName()
	{
		return this.name;
	}

	public String getValue()
	{
		return this.value;
	}

}
