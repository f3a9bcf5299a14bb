/*
 * Contract for one line of an import mapping. Each line is a node in a tree with a parent and
 * children, is linked to the mapping that holds it, and is tied to a target attribute descriptor
 * and optionally to a source column. A line holds a value, a translator, a format pattern, and
 * flags for uniqueness, null handling, validity and UI state such as focus and collapse. It can
 * also notify observers of changes.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline;

import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.format.model.AbstractImportFormat;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;

import java.util.List;

public interface MappingLineModel extends MappingLineObservable
{
	void setFocused(boolean focused);

	boolean isFocused();

	void setCollapsed(boolean collapsed);

	boolean isCollapsed();

	int getLevel();

	public MappingModel getMapping();

	/**
	 * DefaultMappingModel calls this from setEntries and addEntry, so a line's mapping follows the
	 * list it was last put into.
	 */
	public void setMapping(MappingModel mapping);

	boolean isAtomic();

	boolean isComposed();

	boolean isSourceLocked();

	boolean isValueLocked();

	boolean hasChildren();

	List<MappingLineModel> getChildren();

	void addChild(MappingLineModel child);

	void removeChild(MappingLineModel child);

	String getValue();

	void setValue(String value);

	String getTranslator();

	void setTranslator(String translator);

	MappingLineModel getParent();

	void setParent(MappingLineModel parent);

	SourceColumnModel getSource();

	void setSource(SourceColumnModel source);

	AttributeDescriptorModel getAttributeDescriptor();

	void setAttributeDescriptor(AttributeDescriptorModel attributeDescriptor);

	boolean hasSource();

	String getType();

	boolean isUnique();

	void setUnique(boolean unique);

	public boolean isAllowNull();

	public void setAllowNull(boolean allowNull);

	public boolean isSelectorLocked();

	boolean isCollectionElement();

	TypeModel getCollectionElementType();

	void setCollectionElementType(TypeModel collectionElementType);

	void setPropDescriptorQualifier(String qualifier);

	String getPropDescriptorQualifier();

	void setValid(boolean valid);

	boolean isValid();

	AbstractImportFormat getFormatPattern();

	void setFormatPattern(AbstractImportFormat formatPattern);

	String getDisplayName();

	String getAttributeCode();

	String getTypeCode();
}
