package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains a list of custom editor properties. java class for editor-list complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="editor-list">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}property" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "editor-list", propOrder =
{ "property" })
public class EditorList
{

	// With field access, JAXB writes this field directly and bypasses the getter. After
	// unmarshalling it can therefore stay null when no property element is present, even though
	// the schema requires at least one.
	@XmlElement(required = true)
	protected List<EditorProperty> property;

	/**
	 * Gets the value of the property property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the property property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperty().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link EditorProperty }
	 * 
	 * 
	 */
	public List<EditorProperty> getProperty()
	{
		// The list is created lazily and then kept, so callers never get null and anything added
		// to the returned list stays in this object.
		if (this.property == null)
		{
			this.property = new ArrayList<EditorProperty>();
		}
		return this.property;
	}

}
