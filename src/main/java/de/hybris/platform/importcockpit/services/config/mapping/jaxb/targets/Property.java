package de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An attribute named by its qualifier, e.g. an attribute the targets hide. Java class for property complex type.
 * 
 * <pre>
 * &lt;complexType name="property">
 *   &lt;attribute name="qualifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "property")
public class Property
{

	@XmlAttribute(required = true)
	protected String qualifier;

	public String getQualifier()
	{
		return this.qualifier;
	}

}
