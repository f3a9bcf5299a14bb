package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains a list special translator. java class for translators-list complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="translators-list">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}special-translator" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "translators-list", propOrder =
{ "specialTranslator" })
public class TranslatorsList
{

	// The explicit name maps the XML element special-translator onto this differently named field.
	// The schema requires at least one entry.
	@XmlElement(name = "special-translator", required = true)
	protected List<SpecialTranslator> specialTranslator;

	/**
	 * Gets the value of the specialTranslator property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the specialTranslator property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSpecialTranslator().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SpecialTranslator }
	 * 
	 * 
	 */
	public List<SpecialTranslator> getSpecialTranslator()
	{
		// The list is created lazily and then kept, so additions to the returned list stay in this
		// object.
		if (this.specialTranslator == null)
		{
			this.specialTranslator = new ArrayList<SpecialTranslator>();
		}
		return this.specialTranslator;
	}

}
