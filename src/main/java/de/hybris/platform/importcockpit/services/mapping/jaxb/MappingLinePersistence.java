/*
 * Plain JAXB bean that carries one mapping line and its nested lines to and from XML, under the
 * element name MappingLine. It holds only state: each accessor reads or writes one field, with no
 * checks or conversion. The children list lets a line be the root of a recursive tree of lines. By
 * default JAXB binds public getter and setter pairs, so XML element names follow the accessor
 * names, not the field names.
 */
package de.hybris.platform.importcockpit.services.mapping.jaxb;

import de.hybris.platform.importcockpit.enums.CollectionImportMode;
import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;
import de.hybris.platform.importcockpit.format.model.AbstractImportFormat;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This root name applies only when a line is marshalled on its own. When a line sits inside a
 * parent's children or a mapping's entries, JAXB names the element after that property instead.
 */
@XmlRootElement(name = "MappingLine")
public class MappingLinePersistence
{

	private String className;
	private SourceColumnPersistence sourceColumnP;
	private String value;
	private boolean selected;
	private String propertyDescQualifier;
	/**
	 * Stays null unless it is set, so a leaf line may report null rather than an empty list.
	 */
	private List<MappingLinePersistence> children;
	private String isocode;
	private String typeCode;
	private String collectionElementTypeCode;
	private ComposedAttribImportMode composedMode;
	private String creationType;
	private AbstractImportFormat formatPattern;
	private CollectionImportMode collectionImportMode;
	private String translator;
	private String translatorQualifier;
	/**
	 * Both flags default to false, which is also what they read when the XML leaves them out.
	 */
	private boolean allowNull;
	private boolean multivalue;
	private String unitCode;

	public String getClassName()
	{
		return className;
	}

	public void setClassName(final String className)
	{
		this.className = className;
	}

	public SourceColumnPersistence getSourceColumnP()
	{
		return sourceColumnP;
	}

	public void setSourceColumnP(final SourceColumnPersistence sourceColumnP)
	{
		this.sourceColumnP = sourceColumnP;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(final String value)
	{
		this.value = value;
	}

	public String getTranslator()
	{
		return translator;
	}

	public void setTranslator(final String translator)
	{
		this.translator = translator;
	}

	public boolean isAllowNull()
	{
		return allowNull;
	}

	public void setAllowNull(final boolean allowNull)
	{
		this.allowNull = allowNull;
	}

	/**
	 * JAXB binds this pair as propertyDescriptorQualifier, although the field behind it is named
	 * propDescQualifier.
	 */
	public String getPropertyDescriptorQualifier()
	{
		return propertyDescQualifier;
	}

	public void setPropertyDescriptorQualifier(final String propertyDescriptorQualifier)
	{
		this.propertyDescQualifier = propertyDescriptorQualifier;
	}

	public List<MappingLinePersistence> getChildren()
	{
		return children;
	}

	/**
	 * Stores the caller's list reference as it is, so later changes to that list show through
	 * getChildren.
	 */
	public void setChildren(final List<MappingLinePersistence> children)
	{
		this.children = children;
	}

	public String getIsocode()
	{
		return isocode;
	}

	public void setIsocode(final String isocode)
	{
		this.isocode = isocode;
	}

	public String getTypeCode()
	{
		return typeCode;
	}

	public void setTypeCode(final String typeCode)
	{
		this.typeCode = typeCode;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(final boolean selected)
	{
		this.selected = selected;
	}

	public String getCollectionElementTypeCode()
	{
		return collectionElementTypeCode;
	}

	public void setCollectionElementTypeCode(final String collectionElementTypeCode)
	{
		this.collectionElementTypeCode = collectionElementTypeCode;
	}

	/**
	 * Exposed as composedAttribImportMode, a different name from the composedMode field behind it.
	 */
	public ComposedAttribImportMode getComposedAttribImportMode()
	{
		return composedMode;
	}

	public void setComposedAttribImportMode(final ComposedAttribImportMode mode)
	{
		this.composedMode = mode;
	}

	public String getCreationType()
	{
		return creationType;
	}

	public void setCreationType(final String creationType)
	{
		this.creationType = creationType;
	}

	public AbstractImportFormat getFormatPattern()
	{
		return formatPattern;
	}

	public void setFormatPattern(final AbstractImportFormat formatPattern)
	{
		this.formatPattern = formatPattern;
	}

	public CollectionImportMode getCollectionImportMode()
	{
		return collectionImportMode;
	}

	public void setCollectionImportMode(final CollectionImportMode collectionImportMode)
	{
		this.collectionImportMode = collectionImportMode;
	}

	public void setTranslatorQualifier(final String translatorQualifier)
	{
		this.translatorQualifier = translatorQualifier;

	}

	public String getTranslatorQualifier()
	{
		return translatorQualifier;
	}

	public boolean isMultivalue()
	{
		return multivalue;
	}

	public void setMultivalue(final boolean multivalue)
	{
		this.multivalue = multivalue;
	}

	public String getUnitCode()
	{
		return unitCode;
	}

	public void setUnitCode(final String unitCode)
	{
		this.unitCode = unitCode;
	}

}
