package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains the list of import properties. Java class for property-list complex type.
 * 
 * <pre>
 * &lt;complexType name="property-list">
 *   &lt;sequence>
 *     &lt;element ref="{}property" maxOccurs="unbounded"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "property-list", propOrder =
{ "property" })
public class PropertyList
{

	@XmlElement(required = true)
	protected List<Property> property;

	/**
	 * Gets the live list of import properties (created when first asked for).
	 */
	public List<Property> getProperty()
	{
		if (this.property == null)
		{
			this.property = new ArrayList<Property>();
		}
		return this.property;
	}

}
