/*
 * The base node of the mapping tree. Each line knows its parent and an ordered list of children.
 * It holds the per-attribute settings the mapping view edits. Level and owning mapping are worked
 * out by walking up parent links to the root. Code, name and type come from a collection element
 * type when one is set, and otherwise from the attribute descriptor. Observers are told of changes
 * only when a child is removed.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.components.mappingview.MappingLineObserver;
import de.hybris.platform.importcockpit.format.model.AbstractImportFormat;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DefaultMappingLine implements MappingLineModel
{
	/**
	 * Read only on the root line; getMapping on any other line asks its parent instead.
	 */
	private MappingModel mapping;

	/**
	 * A set, so adding the same observer twice registers it once; notification order is not
	 * defined.
	 */
	private final Set<MappingLineObserver> observers = new HashSet<MappingLineObserver>();
	/**
	 * Keeps insertion order, which toString and the subclass tree walks follow.
	 */
	private final List<MappingLineModel> children = new LinkedList<MappingLineModel>();

	private AttributeDescriptorModel attributeDescriptor;
	private MappingLineModel parent;
	private SourceColumnModel source;
	private String value;
	private TypeModel collectionElementType;
	private AbstractImportFormat formatPattern;
	private boolean valid;
	private String propDescriptorQualifier;
	private boolean unique;
	private boolean allowNull;
	private String translator;
	private boolean collapsed = false;
	private boolean focused = false;

	@Override
	public void addChild(final MappingLineModel line)
	{
		// The parent link is set before the child is stored, so the child's level and mapping
		// resolve through this line. Unlike removeChild, adding a child does not notify observers.
		line.setParent(this);
		children.add(line);
	}

	@Override
	public void addObserver(final MappingLineObserver observer)
	{
		observers.add(observer);
	}

	@Override
	public List<MappingLineModel> getChildren()
	{
		// Returns the live list, so adding to it directly bypasses setParent and leaves the new
		// child's level and mapping unresolved.
		return children;
	}

	@Override
	public int getLevel()
	{
		// The level is counted by recursion up the parent chain: a root is 0, its child 1, a
		// grandchild 2.
		if (parent == null)
		{
			return 0;
		}
		else
		{
			return parent.getLevel() + 1;
		}
	}

	@Override
	public MappingModel getMapping()
	{
		// Delegates up the parent chain so every line in a tree reports the root's mapping.
		if (parent == null)
		{
			return mapping;
		}
		else
		{
			return parent.getMapping();
		}
	}

	@Override
	public String getAttributeCode()
	{
		// A collection element type takes precedence over the attribute descriptor. With neither
		// set, the result is null.
		if (isCollectionElement())
		{
			return getCollectionElementType().getCode();
		}
		else if (getAttributeDescriptor() != null)
		{
			return getAttributeDescriptor().getQualifier();
		}
		return null;
	}

	@Override
	public String getDisplayName()
	{
		if (isCollectionElement())
		{
			return getCollectionElementType().getName();
		}
		else if (getAttributeDescriptor() != null)
		{
			return getAttributeDescriptor().getName();
		}
		return null;
	}

	@Override
	public boolean hasSource()
	{
		// A source counts only when it also has a label; a source with a null label gives false.
		if (getSource() != null && getSource().getLabel() != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public MappingLineModel getParent()
	{
		return parent;
	}

	@Override
	public SourceColumnModel getSource()
	{
		return source;
	}

	@Override
	public String getType()
	{
		final StringBuilder buffer = new StringBuilder();
		// Uses the attribute type's name when it has one and falls back to its code. With neither
		// a collection element type nor a descriptor, the result is the empty string, not null.
		if (isCollectionElement())
		{
			buffer.append(getCollectionElementType().getCode());
		}
		else if (getAttributeDescriptor() != null)
		{
			if (getAttributeDescriptor().getAttributeType().getName() == null)
			{
				buffer.append(getAttributeDescriptor().getAttributeType().getCode());
			}
			else
			{
				buffer.append(getAttributeDescriptor().getAttributeType().getName());
			}
		}
		return buffer.toString();
	}

	@Override
	public String getTypeCode()
	{
		if (isCollectionElement())
		{
			return getCollectionElementType().getCode();
		}
		else if (getAttributeDescriptor() != null)
		{
			return getAttributeDescriptor().getAttributeType().getCode();
		}
		return null;
	}

	@Override
	public String getValue()
	{
		return value;
	}

	@Override
	public boolean hasChildren()
	{
		if (children.size() > 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean isAtomic()
	{
		// By default a line is atomic exactly when it has no children; subclasses override this
		// with a fixed answer.
		if (children.size() > 0)
		{
			return false;
		}
		return true;
	}

	@Override
	public boolean isComposed()
	{
		return !isAtomic();
	}

	@Override
	public boolean isSourceLocked()
	{
		// Source, value and selector are locked for any non-atomic line, so each lock follows the
		// subclass's isAtomic.
		return !isAtomic();
	}

	@Override
	public boolean isValueLocked()
	{
		return !isAtomic();
	}

	@Override
	public boolean isSelectorLocked()
	{
		return !isAtomic();
	}

	@Override
	public void notifyObservers()
	{
		final Iterator<MappingLineObserver> iter = observers.iterator();
		while (iter.hasNext())
		{
			final MappingLineObserver nextObserver = iter.next();
			// Each observer gets update(null), which carries no detail of what changed.
			nextObserver.update(null);
		}
	}

	@Override
	public void removeChild(final MappingLineModel line)
	{
		// The removed line keeps its parent link. Observers are notified even when the line was
		// not a child.
		children.remove(line);
		notifyObservers();
	}

	@Override
	public void removeObserver(final MappingLineObserver observer)
	{
		observers.remove(observer);
	}

	@Override
	public void setMapping(final MappingModel mapping)
	{
		// Has effect only while this line has no parent, because getMapping defers to the parent
		// otherwise.
		this.mapping = mapping;
	}

	@Override
	public void setParent(final MappingLineModel parent)
	{
		this.parent = parent;
	}

	@Override
	public void setSource(final SourceColumnModel source)
	{
		this.source = source;
	}

	@Override
	public void setValue(final String value)
	{
		this.value = value;
	}

	@Override
	public AbstractImportFormat getFormatPattern()
	{
		return formatPattern;
	}

	@Override
	public void setFormatPattern(final AbstractImportFormat formatPattern)
	{
		this.formatPattern = formatPattern;
	}

	@Override
	public String toString()
	{
		final StringBuilder buffer = new StringBuilder();
		// Produces "SimpleName[code|value]" and, when there are children, appends each child's own
		// toString in braces, recursively. For example:
		// "DefaultMappingLine[a|x]{AtomicTypeMapping[b|null]}".
		buffer.append(this.getClass().getSimpleName()).append("[").append(getAttributeCode()).append("|").append(getValue())
				.append("]");
		if (getChildren().size() > 0)
		{
			buffer.append("{");
			int counter = 0;
			for (final Object line : getChildren())
			{
				// Puts a comma before every child except the first.
				if (counter++ > 0)
				{
					buffer.append(",");
				}
				buffer.append(line);
			}
			buffer.append("}");
		}

		return buffer.toString();
	}

	@Override
	public boolean isUnique()
	{
		return unique;
	}

	@Override
	public void setUnique(final boolean unique)
	{
		this.unique = unique;
	}

	@Override
	public void setAttributeDescriptor(final AttributeDescriptorModel attributeDescriptor)
	{
		this.attributeDescriptor = attributeDescriptor;
	}

	@Override
	public AttributeDescriptorModel getAttributeDescriptor()
	{
		return attributeDescriptor;
	}

	@Override
	public boolean isCollectionElement()
	{
		// A line counts as a collection element exactly when a collection element type has been
		// set.
		if (collectionElementType != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public TypeModel getCollectionElementType()
	{
		return collectionElementType;
	}

	@Override
	public void setCollectionElementType(final TypeModel model)
	{
		collectionElementType = model;
	}

	@Override
	public String getPropDescriptorQualifier()
	{
		return propDescriptorQualifier;
	}

	@Override
	public void setPropDescriptorQualifier(final String propDescriptorQualifier)
	{
		this.propDescriptorQualifier = propDescriptorQualifier;
	}

	@Override
	public boolean isValid()
	{
		return valid;
	}

	@Override
	public void setValid(final boolean valid)
	{
		this.valid = valid;
	}

	@Override
	public String getTranslator()
	{
		return translator;
	}

	@Override
	public void setTranslator(final String translator)
	{
		this.translator = translator;
	}

	@Override
	public boolean isAllowNull()
	{
		return allowNull;
	}

	@Override
	public void setAllowNull(final boolean allowNull)
	{
		this.allowNull = allowNull;
	}

	@Override
	public boolean isCollapsed()
	{
		return collapsed;
	}

	@Override
	public void setCollapsed(final boolean collapsed)
	{
		this.collapsed = collapsed;
	}

	@Override
	public boolean isFocused()
	{
		return focused;
	}

	@Override
	public void setFocused(final boolean focused)
	{
		this.focused = focused;
	}
}
