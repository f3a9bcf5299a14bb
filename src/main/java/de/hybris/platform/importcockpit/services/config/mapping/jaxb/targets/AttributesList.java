package de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains a list of attributes. Java class for attributes-list complex type.
 * 
 * <pre>
 * &lt;complexType name="attributes-list">
 *   &lt;sequence>
 *     &lt;element ref="{}property" maxOccurs="unbounded"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attributes-list", propOrder =
{ "property" })
public class AttributesList
{

	@XmlElement(required = true)
	protected List<Property> property;

	/**
	 * Gets the live list of attributes (created when first asked for).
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
