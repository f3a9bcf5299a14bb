package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapping line is a mapping for one single import value.
 * 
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
 *         &lt;element ref="{}import-properties" minOccurs="0"/>
 *         &lt;element ref="{}custom-editors" minOccurs="0"/>
 *         &lt;element ref="{}special-translators" minOccurs="0"/>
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
{ "importProperties", "customEditors", "specialTranslators" })
@XmlRootElement(name = "mapping-line")
public class MappingLine
{

	// All three children are optional in the schema, so each getter returns null when its element
	// is absent. No empty list object is created in their place.
	@XmlElement(name = "import-properties")
	protected PropertyList importProperties;
	// propOrder names fields, not XML names. Renaming a field means updating propOrder too, or the
	// JAXB context will fail to build.
	@XmlElement(name = "custom-editors")
	protected EditorList customEditors;
	@XmlElement(name = "special-translators")
	protected TranslatorsList specialTranslators;

	/**
	 * Gets the value of the importProperties property.
	 * 
	 * @return possible object is {@link PropertyList }
	 * 
	 */
	public PropertyList getImportProperties()
	{
		// This may be null. Check it before calling getProperty on the result.
		return this.importProperties;
	}

	/**
	 * Sets the value of the importProperties property.
	 * 
	 * @param value
	 *           allowed object is {@link PropertyList }
	 * 
	 */
	public void setImportProperties(final PropertyList value)
	{
		this.importProperties = value;
	}

	/**
	 * Gets the value of the customEditors property.
	 * 
	 * @return possible object is {@link EditorList }
	 * 
	 */
	public EditorList getCustomEditors()
	{
		// This may be null when no custom-editors element was given.
		return this.customEditors;
	}

	/**
	 * Sets the value of the customEditors property.
	 * 
	 * @param value
	 *           allowed object is {@link EditorList }
	 * 
	 */
	public void setCustomEditors(final EditorList value)
	{
		this.customEditors = value;
	}

	/**
	 * Gets the value of the specialTranslators property.
	 * 
	 * @return possible object is {@link TranslatorsList }
	 * 
	 */
	public TranslatorsList getSpecialTranslators()
	{
		// This may be null when no special-translators element was given.
		return this.specialTranslators;
	}

	/**
	 * Sets the value of the specialTranslators property.
	 * 
	 * @param value
	 *           allowed object is {@link TranslatorsList }
	 * 
	 */
	public void setSpecialTranslators(final TranslatorsList value)
	{
		this.specialTranslators = value;
	}

}
