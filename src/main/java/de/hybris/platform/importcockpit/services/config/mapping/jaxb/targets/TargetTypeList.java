package de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains a list of target types.
 * <p>
 * Java class for targetType-list complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="targetType-list">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}type" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "targetType-list", propOrder =
{ "type" })
public class TargetTypeList
{

	// This type is shared by the types whitelist and the types blacklist in Targets. Each entry is
	// a type element.
	@XmlElement(required = true)
	protected List<TargetType> type;

	/**
	 * Gets the value of the type property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the type property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getType().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TargetType }
	 * 
	 * 
	 */
	public List<TargetType> getType()
	{
		// The list is created lazily and then kept, so additions to the returned list stay in this
		// object.
		if (type == null)
		{
			type = new ArrayList<TargetType>();
		}
		return type;
	}

}
