/*
 * Shows a mapping's lines as a ZK tree with a fixed header row, rebuilds it when the mapping
 * changes, and turns drag-and-drop onto it into new mapping lines. initialize builds the tree,
 * registers the drop handler once and subscribes to the browser model's cockpit events; update and
 * initTree then re-render the header and every row from the mapping, recursing through child lines
 * with a renderer chosen per line. Expand and focus state live on the line models rather than the
 * tree: saveOpen copies each item's open flag into its model before a rebuild, and
 * changeFocusedMappingLine moves the focus by depth-first row position. The service and renderer
 * factory come from setters or, if those were not called, from Spring beans on first use.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.model.type.MapTypeModel;
import de.hybris.platform.importcockpit.components.mappingview.MappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.components.renderers.MappingLineRenderer;
import de.hybris.platform.importcockpit.components.renderers.impl.MappingLineRendererFactory;
import de.hybris.platform.importcockpit.events.impl.AddAlreadyMappedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingLineRemovedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingLoadedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingSavedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingValidatedEvent;
import de.hybris.platform.importcockpit.events.impl.RemoveAlreadyMappedEvent;
import de.hybris.platform.importcockpit.events.impl.TargetAttributeDroppedEvent;
import de.hybris.platform.importcockpit.events.impl.TargetTypeChangedEvent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.services.mapping.MappingLineService;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;
import de.hybris.platform.importcockpit.util.FentaTroUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Div;
import org.zkoss.zul.Tree;
import org.zkoss.zul.Treecell;
import org.zkoss.zul.Treechildren;
import org.zkoss.zul.Treecol;
import org.zkoss.zul.Treecols;
import org.zkoss.zul.Treeitem;

public class DefaultMappingListViewComponent extends Div implements MappingListViewComponent
{
	public static final String CLASS_ID = "defaultMappingListViewComponent";

	/** Logger for this class. */
	private static final Logger LOG = Logger.getLogger(DefaultMappingListViewComponent.class);

	/**
	 * Fixed at construction; supplies the mapping to render and the event bus that drives the
	 * re-renders.
	 */
	private final transient MappingBrowserModel model;
	/**
	 * Replaced by each initialize; the traversal methods read its Treechildren, so initialize must
	 * have run before them.
	 */
	private transient Tree tree;

	private transient MappingLineService mappingLineService;
	private transient MappingLineRendererFactory rendererFactory;
	/**
	 * Depth-first position of the line matched in the latest changeFocusedMappingLine walk; it is
	 * only written when a match is found.
	 */
	private int deletedLine = 0;

	public DefaultMappingListViewComponent(final MappingBrowserModel model)
	{
		this.model = model;
	}

	/**
	 * Builds seven header columns in a fixed order: an unlabelled one, five labelled ones and a
	 * separator marked by the literal "null".
	 */
	private static Treecols renderColumns()
	{
		final Treecols columns = new Treecols();
		columns.setSizable(false);

		addColumn(columns, StringUtils.EMPTY);
		addColumn(columns, Labels.getLabel("fentatro.mapping.line.head.source"));
		addColumn(columns, Labels.getLabel("fentatro.mapping.line.head.constant"));
		addColumn(columns, Labels.getLabel("fentatro.mapping.line.head.type"));
		addColumn(columns, Labels.getLabel("fentatro.mapping.line.head.selector"));
		addColumn(columns, Labels.getLabel("fentatro.mapping.line.head.action"));
		addColumn(columns, "null");

		return columns;
	}

	/**
	 * Picks the width by comparing the name with the same resolved labels used in renderColumns,
	 * e.g. the source label gets 100px; the "null" marker returns before setLabel, so the
	 * separator column shows no text.
	 */
	private static void addColumn(final Treecols columns, final String name)
	{
		final Treecol columnCell = new Treecol();
		columnCell.setParent(columns);
		UITools.modifySClass(columnCell, "mappingContentListHeaderCell", true);
		if (StringUtils.EMPTY.equals(name))
		{
			UITools.modifyStyle(columnCell, "width", "60px !important");
		}
		else if (name.equals(Labels.getLabel("fentatro.mapping.line.head.source")))
		{
			UITools.modifyStyle(columnCell, "width", "100px !important");
		}
		else if (name.equals(Labels.getLabel("fentatro.mapping.line.head.constant")))
		{
			UITools.modifyStyle(columnCell, "width", "200px !important");
		}
		else if (name.equals(Labels.getLabel("fentatro.mapping.line.head.type")))
		{
			UITools.modifyStyle(columnCell, "width", "180px !important");
		}
		else if (name.equals(Labels.getLabel("fentatro.mapping.line.head.selector")))
		{
			UITools.modifyStyle(columnCell, "width", "80px !important");
		}
		else if (name.equals(Labels.getLabel("fentatro.mapping.line.head.action")))
		{
			UITools.modifyStyle(columnCell, "width", "62px !important");
		}
		else if ("null".equals(name))
		{
			UITools.modifySClass(columnCell, "columnCellSeperator", true);
			return;
		}

		columnCell.setLabel(name);
	}

	/**
	 * Uses the injected service if any, otherwise looks up the "mappingLineService" bean once and
	 * caches it.
	 */
	protected MappingLineService getMappingLineService()
	{
		if (this.mappingLineService == null)
		{
			this.mappingLineService = (MappingLineService) SpringUtil.getBean("mappingLineService");
		}
		return this.mappingLineService;
	}

	@Required
	public void setMappingLineService(final MappingLineService mappingLineService)
	{
		this.mappingLineService = mappingLineService;
	}

	/**
	 * Same lazy lookup as getMappingLineService, with the "mappingLineRendererFactory" bean.
	 */
	protected MappingLineRendererFactory getRendererFactory()
	{
		if (this.rendererFactory == null)
		{
			this.rendererFactory = (MappingLineRendererFactory) SpringUtil.getBean("mappingLineRendererFactory");
		}
		return this.rendererFactory;
	}

	@Required
	public void setRendererFactory(final MappingLineRendererFactory rendererFactory)
	{
		this.rendererFactory = rendererFactory;
	}

	@Override
	public String getId()
	{
		return CLASS_ID;
	}

	@Override
	public MappingBrowserModel getModel()
	{
		return this.model;
	}

	@Override
	public MappingModel getMapping()
	{
		return this.model.getMapping();
	}


	@Override
	public boolean initialize()
	{
		// Clearing the children drops the previous tree, but listeners on this Div itself survive,
		// which is why the drop listener is checked below.
		getChildren().clear();

		// The drop handler stays from the first run, so a drop is not handled twice.
		if (!isListenerAvailable("onDrop", false))
		{
			addDropHandler();
		}

		this.tree = new Tree();
		this.tree.setParent(this);
		this.tree.setFixedLayout(true);
		UITools.modifySClass(this.tree, "browserSectionViewContentMapping", true);

		initTree();
		// Subscribes this component so onCockpitEvent is called; desktopRemoved removes the
		// subscription.
		getModel().addCockpitEventAcceptor(this);
		return true;
	}

	@Override
	public void updateOpen(final MappingLineComponent line, final boolean collapsed, final Treeitem treeItem)
	{
		// Depth-first search by line model equality, casting the first child of every tree item to
		// MappingLineComponent; non-matching items with children are searched recursively, and the
		// first match gets open set to the opposite of collapsed and ends the loop at that level.
		for (final Object treeObject : (treeItem == null ? this.tree.getTreechildren().getChildren() : treeItem.getTreechildren()
				.getChildren()))
		{
			if (!(treeObject instanceof Treeitem))
			{
				continue;
			}
			final Treeitem treeChildItem = (Treeitem) treeObject;
			if (!((MappingLineComponent) treeChildItem.getFirstChild()).getModel().equals(line.getModel()))
			{
				if (treeChildItem.getTreechildren() != null)
				{
					updateOpen(line, collapsed, treeChildItem);
				}
				continue;
			}
			if (collapsed)
			{
				treeChildItem.setOpen(false);
			}
			else
			{
				treeChildItem.setOpen(true);
			}
			break;
		}
	}

	@Override
	public void saveOpen(final Treeitem treeItem)
	{
		// Writes every item's open state into its model's collapsed flag (open gives false) at all
		// nesting levels, so that updateCollapsed can restore it when the rows are rendered again.
		for (final Object treeObject : (treeItem == null ? this.tree.getTreechildren().getChildren() : treeItem.getTreechildren()
				.getChildren()))
		{
			if (treeObject instanceof Treeitem)
			{
				final Treeitem treeChildItem = (Treeitem) treeObject;
				if (treeChildItem.isOpen())
				{
					((MappingLineComponent) treeChildItem.getFirstChild()).getModel().setCollapsed(false);
				}
				else
				{
					((MappingLineComponent) treeChildItem.getFirstChild()).getModel().setCollapsed(true);
				}
				if (treeChildItem.getTreechildren() != null)
				{
					saveOpen(treeChildItem);
				}
			}
		}
	}


	@Override
	public void update()
	{
		// A tree attached to another desktop cannot be reused, so the whole component is rebuilt,
		// keeping its drop handler. Otherwise only the head and rows are re-rendered.
		if (UITools.isFromOtherDesktop(this.tree))
		{
			initialize();
		}
		else
		{
			initTree();
		}
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		// Only these seven event types rebuild the tree; every other event is ignored.
		if (event instanceof MappingLineRemovedEvent || event instanceof TargetAttributeDroppedEvent
				|| event instanceof MappingLineAddedEvent || event instanceof MappingValidatedEvent
				|| event instanceof MappingSavedEvent || event instanceof MappingLoadedEvent
				|| event instanceof TargetTypeChangedEvent)
		{
			update();
		}
	}


	/**
	 * Unsubscribes from the model so it stops delivering events to this component once its desktop
	 * is gone.
	 */
	public void desktopRemoved(final Desktop desktop)
	{
		LOG.debug("Desktop was removed! Cleaning up...");

		getModel().removeCockpitEventAcceptor(this);
	}

	@Override
	public void changeFocusedMappingLine(final Treeitem treeItem, final MappingLineModel newLine)
	{
		changeFocusedMappingLine(treeItem, newLine, false);
	}

	@Override
	public void changeFocusedMappingLine(final Treeitem treeItem, final MappingLineModel newLine, final boolean delete)
	{
		// Starts the walk at the tree root with position 0 and marks it as the outermost call.
		changeFocusedMappingLine(treeItem, newLine, delete, 0, true);
	}

	/**
	 * Numbers tree items depth-first from lineNumber, clears the focus flag on every model and
	 * records newLine's position in deletedLine; the next free number is returned so nested calls
	 * keep one count. With rows A (child A1) and B, focusing B gives A=0, A1=1, B=2, deletedLine
	 * 2, and 3 is returned.
	 */
	@Override
	public int changeFocusedMappingLine(final Treeitem treeItem, final MappingLineModel newLine, final boolean delete,
			int lineNumber, final boolean first)
	{
		for (final Object treeObject : (treeItem == null ? this.tree.getTreechildren().getChildren() : treeItem.getTreechildren()
				.getChildren()))
		{
			if (treeObject instanceof Treeitem)
			{
				Treeitem treeChildItem = (Treeitem) treeObject;
				if (((MappingLineComponent) treeChildItem.getFirstChild()).getModel().equals(newLine))
				{
					this.deletedLine = lineNumber;
				}
				((MappingLineComponent) treeChildItem.getFirstChild()).getModel().setFocused(false);
				lineNumber++;

				if (treeChildItem.getTreechildren() != null)
				{
					lineNumber = changeFocusedMappingLine(treeChildItem, newLine, delete, lineNumber, false);
				}
			}
		}
		// Only the outermost call sets focus, and only on the line models. In delete mode the row
		// before the recorded position gets it, e.g. deletedLine 2 focuses A1 at position 1, while
		// position 0 focuses the row now at 0; otherwise newLine itself is focused.
		if (first)
		{
			if (delete)
			{
				if (this.deletedLine > 0)
				{
					((MappingLineComponent) getTreeItemAt(this.deletedLine - 1).getFirstChild()).getModel().setFocused(true);
				}
				else
				{
					((MappingLineComponent) getTreeItemAt(this.deletedLine).getFirstChild()).getModel().setFocused(true);
				}
			}
			else
			{
				newLine.setFocused(true);
			}
		}
		return lineNumber;
	}

	private void addDropHandler()
	{
		// Accepts only draggables whose drag id is "dnd_dragid".
		setDroppable("dnd_dragid");

		// Exposes this component on its own attribute "dropListView".
		setAttribute("dropListView", this);

		addEventListener("onDrop", new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				// The dragged component's attributes decide the new line: a SourceColumnModel
				// gives a virtual line, a String type and attribute give a classification,
				// translator or plain attribute line, and anything else throws.
				MappingLineModel newLine;
				if ((event instanceof DropEvent))
				{
					final DropEvent dropEvent = (DropEvent) event;
					final Component dragged = dropEvent.getDragged();
					// Stores the current expand state before the mapping changes, so the rebuild
					// triggered below keeps rows open or closed as they were.
					DefaultMappingListViewComponent.this.saveOpen(null);
					final Object source = dragged.getAttribute("dnd_sourcecolumn_source");
					final Object type = dragged.getAttribute("targetDragSourceType");
					final Object attribute = dragged.getAttribute("targetDragSourceAttribute");

					if ((source instanceof SourceColumnModel))
					{
						final SourceColumnModel sourceColumn = (SourceColumnModel) source;
						newLine = DefaultMappingListViewComponent.this.getMappingLineService().generateVirtualMappingLine(
								sourceColumn);
						// A Treecell carrying a source column is the source cell of an existing
						// line, so that assignment is removed from its old line first.
						if ((dragged instanceof Treecell))
						{
							DefaultMappingListViewComponent.this
									.removeTargetSourceCell(dragged, (Treecell) dragged, DefaultMappingListViewComponent.this);
						}
					}
					else if (((type instanceof String)) && ((attribute instanceof String)))
					{
						final String sourceType = (String) type;
						final String sourceAttribute = (String) attribute;

						// Types ending in "ClassificationAttributeTranslator" are tested first,
						// then types starting with "@"; all others are treated as a plain
						// attribute qualifier.
						if (StringUtils.endsWith(sourceType, "ClassificationAttributeTranslator"))
						{
							newLine = DefaultMappingListViewComponent.this.getMappingLineService()
									.generateProductAttributeMappingLine(sourceAttribute, sourceType);
						}
						else
						{
							if (StringUtils.startsWith(sourceType, "@"))
							{
								newLine = DefaultMappingListViewComponent.this.getMappingLineService()
										.generateTranslatorMappingLine(sourceType, sourceAttribute);
							}
							else
							{
								newLine = DefaultMappingListViewComponent.this.createMappingLine(sourceAttribute);
							}
						}

					}
					else
					{
						// The message receives the type and attribute joined together, followed by
						// the listener object.
						throw new IllegalStateException(Labels.getLabel("fentatro.mapping.line.invalid.message", new Object[]
								{ new StringBuilder().append((String) type).append((String) attribute).toString(), this }));
					}


					// Only when addEntry accepts the line is TargetAttributeDroppedEvent fired,
					// one of the events onCockpitEvent rebuilds on, and the focus moved to the new
					// line.
					if (DefaultMappingListViewComponent.this.getMapping().addEntry(newLine))
					{
						// Here "this" is the anonymous listener, not the list view.
						DefaultMappingListViewComponent.this.getModel().fireEvent(new TargetAttributeDroppedEvent(this));
						DefaultMappingListViewComponent.this.changeFocusedMappingLine(null, newLine);
					}
				}
			}
		});
	}

	protected MappingLineModel createMappingLine(final String sourceAttribute)
	{
		// Builds the line from the property descriptor for the dropped qualifier.
		final MappingLineModel result = getMappingLineService().generateMappingLine(
				FentaTroUtils.getPropertyDescriptor(sourceAttribute));

		// A localized line gets one child for the current session language, typed by the return
		// type of the attribute's map type; e.g. a session language "de" adds a child for "de".
		if ((result instanceof LocalizedTypeMapping))
		{
			final LocalizedAtomicTypeMapping sessionLocalizedAtomic = new LocalizedAtomicTypeMapping(UISessionUtils
					.getCurrentSession().getLanguageIso(),
					((MapTypeModel) result.getAttributeDescriptor().getAttributeType()).getReturntype().getCode());
			result.addChild(sessionLocalizedAtomic);
		}
		return result;
	}

	/**
	 * Uses the same depth-first numbering as changeFocusedMappingLine; the cast assumes an item
	 * exists at that position.
	 */
	private Treeitem getTreeItemAt(final int index)
	{
		return (Treeitem) getTreeItemAt(null, index, 0);
	}

	/**
	 * Returns the tree item at the given position, or the running count as an Integer if it is not in this subtree.
	 */
	private Object getTreeItemAt(final Treeitem treeItem, final int index, int count)
	{
		// Counts items depth-first; a nested call either returns the found item or its advanced
		// count as an Integer, which the caller adopts. For index 2 with A (child A1) and B: A is
		// 0, the nested call counts A1 as 1 and returns 2, and B then matches.
		for (final Object treeObject : (treeItem == null ? this.tree.getTreechildren().getChildren() : treeItem.getTreechildren()
				.getChildren()))
		{
			if (treeObject instanceof Treeitem)
			{
				if (count == index)
				{
					return treeObject;
				}
				count++;
				if (((Treeitem) treeObject).getTreechildren() != null)
				{
					final Object result = getTreeItemAt((Treeitem) treeObject, index, count);
					if ((result instanceof Integer))
					{
						count = ((Integer) result).intValue();
					}
					else if ((result instanceof Treeitem))
					{
						return result;
					}
				}
			}
		}
		return Integer.valueOf(count);
	}

	/**
	 * Re-renders only the header and rows inside the existing tree, so the drop handler and the
	 * event subscription stay as they are.
	 */
	private void initTree()
	{
		this.tree.getChildren().clear();

		final Treecols listHead = renderColumns();
		listHead.setParent(this.tree);

		final Treechildren treechildren = new Treechildren();
		treechildren.setParent(this.tree);

		renderRows(treechildren, getMapping());
	}

	private void renderRows(final HtmlBasedComponent treechildren, final MappingModel mapping)
	{
		// Row numbering restarts at 1 in each sibling list, so the parity classes alternate per
		// level.
		int counter = 1;
		for (final MappingLineModel line : mapping.getEntries())
		{
			renderMappingLine(treechildren, line, counter++);
		}
	}

	private void renderMappingLine(final Component parentComponent, final MappingLineModel line, final int counter)
	{
		// Every render of a line with a source announces that source's label through a global
		// AddAlreadyMappedEvent.
		if (line.hasSource())
		{
			UISessionUtils.getCurrentSession().sendGlobalEvent(new AddAlreadyMappedEvent(this, line.getSource().getLabel()));
		}

		final Treeitem treeitem = new Treeitem();
		treeitem.setParent(parentComponent);

		final MappingLineRenderer renderer = getRendererFactory().getRenderer(line);
		final HtmlBasedComponent component = renderer.renderMappingLine(line, treeitem, this);
		((MappingLineComponent) component).setListView(this);
		// The style class joins row parity and line level, e.g. row 3 at level 1 gives
		// "mappingRow_true1" and row 2 at level 1 gives "mappingRow_false1".
		UITools.modifySClass(component, new StringBuilder().append("mappingRow_").append(counter % 2 > 0).append(line.getLevel())
				.toString(), true);


		final MappingLineComponent mappingComponent = (MappingLineComponent) component;
		// Restores the expand state that saveOpen stored on the model.
		mappingComponent.updateCollapsed(this);

		// echoEvent delivers onScrollLater in a later request, so scrollIntoView runs only after
		// the rendered rows reach the client.
		if (mappingComponent.getModel().isFocused())
		{
			mappingComponent.addEventListener("onScrollLater", new EventListener()
			{
				@Override
				public void onEvent(final Event event)
				{
					Clients.scrollIntoView(event.getTarget());
				}
			});
			Events.echoEvent("onScrollLater", mappingComponent, null);
		}

		// Child lines go into a nested Treechildren under this item, numbered from 1 again.
		if (line.hasChildren())
		{
			final Treechildren treechildren = new Treechildren();
			treechildren.setParent(treeitem);

			int childCounter = 1;
			for (final MappingLineModel child : line.getChildren())
			{
				renderMappingLine(treechildren, child, childCounter++);
			}
		}
	}

	/**
	 * Takes the line stored on the dragged cell; without a display name the whole line leaves its
	 * mapping or its parent and MappingLineRemovedEvent is fired, otherwise only its source is
	 * cleared and the cell is reset.
	 */
	protected void removeTargetSourceCell(final Component targetComponent, final Treecell cellToRemove,
			final MappingListViewComponent mappingListView)
	{
		final Object targetMappingLineObject = targetComponent.getAttribute("onclick_sourcecolumn_removesourceassignment");
		if ((targetMappingLineObject instanceof MappingLineModel))
		{
			final MappingLineModel line = (MappingLineModel) targetMappingLineObject;
			UISessionUtils.getCurrentSession().sendGlobalEvent(new RemoveAlreadyMappedEvent(this, line, mappingListView.getMapping()),
					true);

			if (line.getDisplayName() == null)
			{
				mappingListView.saveOpen(null);
				if (line.getParent() == null)
				{
					// The line must still be among the mapping's entries; if removal finds nothing
					// it throws.
					final boolean success = line.getMapping().getEntries().remove(line);
					if (!success)
					{
						throw new IllegalStateException(Labels.getLabel("fentatro.mapping.line.delete.message"));
					}
				}
				else
				{
					line.getParent().removeChild(line);
				}

				mappingListView.getModel().fireEvent(new MappingLineRemovedEvent(line));
			}
			else
			{
				// Clearing the cell's draggable state and source attributes stops it from being
				// dragged or dropped again as this source.
				line.setSource(null);
				cellToRemove.setLabel(null);
				cellToRemove.setContext((String) null);
				cellToRemove.setTooltiptext(null);
				cellToRemove.setDraggable(null);
				cellToRemove.removeAttribute("dnd_sourcecolumn_source");
				cellToRemove.removeAttribute("onclick_sourcecolumn_removesourceassignment");
				line.notifyObservers();
				cellToRemove.getChildren();
			}
		}
	}
}
