package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The custom editor of one property. Java class for editorProperty complex type.
 * 
 * <pre>
 * &lt;complexType name="editorProperty">
 *   &lt;sequence>
 *     &lt;element ref="{}parameter" minOccurs="0" maxOccurs="unbounded"/>
 *   &lt;/sequence>
 *   &lt;attribute name="qualifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="editorCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="visible" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "editorProperty", propOrder =
{ "parameter" })
public class EditorProperty
{

	protected List<Parameter> parameter;
	@XmlAttribute(required = true)
	protected String qualifier;
	@XmlAttribute
	protected String editorCode;
	/**
	 * Null when the attribute is absent; the configuration then treats the editor as visible.
	 */
	@XmlAttribute
	protected Boolean visible;

	/**
	 * Gets the live list of editor parameters (created when first asked for).
	 */
	public List<Parameter> getParameter()
	{
		if (this.parameter == null)
		{
			this.parameter = new ArrayList<Parameter>();
		}
		return this.parameter;
	}

	public String getQualifier()
	{
		return this.qualifier;
	}

	public String getEditorCode()
	{
		return this.editorCode;
	}

	public Boolean isVisible()
	{
		return this.visible;
	}

}
