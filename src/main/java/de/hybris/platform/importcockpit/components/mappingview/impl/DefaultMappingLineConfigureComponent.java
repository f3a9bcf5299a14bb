/*
 * Keeps a mapping line's children in step with a list of chosen lines, and selects a list item
 * when its label matches a line in a mapping tree. updateLines first drops children whose
 * attribute code is missing from the chosen list, then adds chosen lines whose attribute code is
 * not yet among the children. Each added line is first given its own sub-lines: a collection entry
 * for collection lines, or one child per unique attribute of a composed type, built recursively.
 * The three services come from the Spring setters, or are looked up by bean name on first use when
 * a field is still null.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.components.mappingview.MappingLineConfigureComponent;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.events.impl.RemoveAlreadyMappedEvent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.zul.Div;
import org.zkoss.zul.Listitem;

public class DefaultMappingLineConfigureComponent extends Div implements MappingLineConfigureComponent
{
	/**
	 * Transient, so after serialization these fields come back null and the getters below fetch
	 * the beans again from the Spring context.
	 */
	private transient MappingLineService mappingLineService;
	private transient MappingLineTypeService mappingLineTypeService;
	private transient MappingLineConfigService mappingLineConfigService;

	@Required
	public void setMappingLineService(final MappingLineService mappingLineService)
	{
		this.mappingLineService = mappingLineService;
	}

	protected MappingLineService getMappingLineService()
	{
		if (mappingLineService == null)
		{
			mappingLineService = (MappingLineService) SpringUtil.getBean("mappingLineService");
		}
		return mappingLineService;
	}

	@Required
	public void setMappingLineTypeService(final MappingLineTypeService mappingLineTypeService)
	{
		this.mappingLineTypeService = mappingLineTypeService;
	}

	protected MappingLineTypeService getMappingLineTypeService()
	{
		if (mappingLineTypeService == null)
		{
			mappingLineTypeService = (MappingLineTypeService) SpringUtil.getBean("mappingLineTypeService");
		}
		return mappingLineTypeService;
	}

	@Required
	public void setMappingLineConfigService(final MappingLineConfigService mappingLineConfigService)
	{
		this.mappingLineConfigService = mappingLineConfigService;
	}

	protected MappingLineConfigService getMappingLineConfigService()
	{
		if (mappingLineConfigService == null)
		{
			mappingLineConfigService = (MappingLineConfigService) SpringUtil.getBean("mappingLineConfigService");
		}
		return mappingLineConfigService;
	}

	@Override
	public void selectUsedItems(final Listitem lItem, final Object object, final String label)
	{
		// Objects that are not mapping lines are ignored. The item is selected if this line or any
		// descendant has a display name equal to the label, and it is never deselected here, so
		// one hit anywhere in the tree is enough. StringUtils.equals also counts two null names as
		// equal.
		if (object instanceof MappingLineModel)
		{
			final MappingLineModel line = (MappingLineModel) object;
			if (StringUtils.equals(line.getDisplayName(), label))
			{
				lItem.setSelected(true);
			}
			if (line.hasChildren())
			{
				for (final MappingLineModel subline : line.getChildren())
				{
					selectUsedItems(lItem, subline, label);
				}
				return;
			}
		}
	}

	@Override
	public void updateLines(final List<MappingLineModel> lines, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		// Removal runs before addition, and both compare only attribute codes. For example,
		// children A and B with chosen lines B and C remove A and add C, while the existing child
		// B is kept and the chosen B is dropped.
		removeUnselectedLines(lines, line, mappingListView);
		addSelectedLines(lines, line, mappingListView);
	}

	private void removeUnselectedLines(final List<MappingLineModel> lines, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		// Removals are collected first and applied afterwards, so the child list is not changed
		// while it is being iterated.
		final List<MappingLineModel> oldLines = new ArrayList<MappingLineModel>();
		for (final MappingLineModel subline : line.getChildren())
		{
			boolean match = false;
			for (final MappingLineModel newSubline : lines)
			{
				if (subline.getAttributeCode().equals(newSubline.getAttributeCode()))
				{
					match = true;
					break;
				}
			}
			if (!match)
			{
				oldLines.add(subline);
			}
		}
		for (final MappingLineModel lineToRemove : oldLines)
		{
			// The global event is sent before the child is detached, and it carries the line
			// together with the list view's current mapping.
			UISessionUtils.getCurrentSession().sendGlobalEvent(
					new RemoveAlreadyMappedEvent(this, lineToRemove, mappingListView.getMapping()), true);
			line.removeChild(lineToRemove);
		}
	}

	private void addSelectedLines(final List<MappingLineModel> lines, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		final List<MappingLineModel> newLines = new ArrayList<MappingLineModel>();
		// With no children to compare against, every chosen line is added as it is, with no check
		// for repeated attribute codes within the list itself.
		if (line.hasChildren())
		{
			for (final MappingLineModel newSubline : lines)
			{
				boolean match = false;
				for (final MappingLineModel subline : line.getChildren())
				{
					if (subline.getAttributeCode().equals(newSubline.getAttributeCode()))
					{
						match = true;
						break;
					}
				}
				if (!match)
				{
					newLines.add(newSubline);
				}
			}
		}
		else
		{
			for (final MappingLineModel l : lines)
			{
				newLines.add(l);
			}
		}
		for (final MappingLineModel lineToAdd : newLines)
		{
			// Sub-lines are built before the line is attached to its parent, so it arrives with
			// its children already in place.
			createUniqueSubLines(lineToAdd, mappingListView);
			line.addChild(lineToAdd);
		}
	}

	/**
	 * Recursively adds a collection entry for collection lines, or child lines for the unique attributes of a
	 * composed type (catalog version attributes only when the mapping's catalog version option is set).
	 */
	private void createUniqueSubLines(final MappingLineModel newLine, final MappingListViewComponent mappingListView)
	{
		if (newLine instanceof CollectionMappingLine)
		{
			// The new entry is announced to the list view's model, then handled recursively, so an
			// entry of a composed type also receives its unique attribute lines.
			final MappingLineModel collectionEntry = getMappingLineService().addCollectionEntry((CollectionMappingLine) newLine);
			mappingListView.getModel().fireEvent(new MappingLineAddedEvent(collectionEntry));
			createUniqueSubLines(collectionEntry, mappingListView);
		}
		else if (newLine instanceof ComposedTypeMappingLine)
		{
			// The type is resolved from the line's type code through the current session's type
			// service.
			final ObjectType type = UISessionUtils.getCurrentSession().getTypeService().getObjectType(newLine.getTypeCode());
			final Set<PropertyDescriptor> properties = type.getPropertyDescriptors();
			for (final PropertyDescriptor pd : properties)
			{
				if (getMappingLineTypeService().isUnique((ItemAttributePropertyDescriptor) pd, type, true))
				{
					// Unique attributes whose type code is "CatalogVersion" are added only when
					// the mapping's catalog version option is on, while all other unique
					// attributes are always added.
					if (mappingListView.getMapping().isCatalogVersionOption()
							|| !"CatalogVersion".equals(getMappingLineTypeService()
									.getTypeModel((ItemAttributePropertyDescriptor) pd).getCode()))
					{
						final MappingLineModel uniqueSubLine = getMappingLineService().generateMappingLine(pd);
						newLine.addChild(uniqueSubLine);
						// A unique attribute that is itself a composed type or a collection gets
						// its own sub-lines, so the recursion descends until no such lines remain.
						createUniqueSubLines(uniqueSubLine, mappingListView);
					}
				}
			}
		}
	}
}
