package de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the configuration of import targets.
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}types-whitelist"/>
 *         &lt;element ref="{}types-blacklist" minOccurs="0"/>
 *         &lt;element ref="{}attributes-blacklist" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "typesWhitelist", "typesBlacklist", "attributesBlacklist" })
@XmlRootElement(name = "targets")
public class Targets
{

	// Only the whitelist is required by the schema. Its getter can still return null for an
	// instance built in code.
	@XmlElement(name = "types-whitelist", required = true)
	protected TargetTypeList typesWhitelist;
	// A null blacklist means the element was absent. The schema does not allow an empty one,
	// because TargetTypeList requires at least one type.
	@XmlElement(name = "types-blacklist")
	protected TargetTypeList typesBlacklist;
	// This may be null when no attributes-blacklist element was given.
	@XmlElement(name = "attributes-blacklist")
	protected AttributesList attributesBlacklist;

	/**
	 * Gets the value of the typesWhitelist property.
	 * 
	 * @return possible object is {@link TargetTypeList }
	 * 
	 */
	public TargetTypeList getTypesWhitelist()
	{
		return this.typesWhitelist;
	}

	/**
	 * Sets the value of the typesWhitelist property.
	 * 
	 * @param value
	 *           allowed object is {@link TargetTypeList }
	 * 
	 */
	public void setTypesWhitelist(final TargetTypeList value)
	{
		this.typesWhitelist = value;
	}

	/**
	 * Gets the value of the typesBlacklist property.
	 * 
	 * @return possible object is {@link TargetTypeList }
	 * 
	 */
	public TargetTypeList getTypesBlacklist()
	{
		return this.typesBlacklist;
	}

	/**
	 * Sets the value of the typesBlacklist property.
	 * 
	 * @param value
	 *           allowed object is {@link TargetTypeList }
	 * 
	 */
	public void setTypesBlacklist(final TargetTypeList value)
	{
		this.typesBlacklist = value;
	}

	/**
	 * Gets the value of the attributesBlacklist property.
	 * 
	 * @return possible object is {@link AttributesList }
	 * 
	 */
	public AttributesList getAttributesBlacklist()
	{
		return this.attributesBlacklist;
	}

	/**
	 * Sets the value of the attributesBlacklist property.
	 * 
	 * @param value
	 *           allowed object is {@link AttributesList }
	 * 
	 */
	public void setAttributesBlacklist(final AttributesList value)
	{
		this.attributesBlacklist = value;
	}

}
