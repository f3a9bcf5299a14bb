/*
 * Lists the source columns of the current cron job as draggable list items, sorted by label using
 * the session locale's collation and numbered from 1. Items are then marked with CSS classes as
 * already mapped or as removed from the mapping. The constructor registers the component as an
 * event acceptor on the current perspective, and desktopRemoved unregisters it. Process-changed
 * events rebuild the list, add events mark one label, and remove events run the counting walk in
 * removeAlreadyMapped. Items are matched by their value, which holds the column label. The count
 * field is shared across that recursive walk and is reset to 0 after each line.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.components.AdvancedGroupbox;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.contentbrowser.AbstractGroupBoxBrowserSectionComponent;
import de.hybris.platform.importcockpit.events.impl.AddAlreadyMappedEvent;
import de.hybris.platform.importcockpit.events.impl.ProcessChangedEvent;
import de.hybris.platform.importcockpit.events.impl.RemoveAlreadyMappedEvent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;

/**
 * Displays a list of all source columns of the process.
 */
public class SourceSectionComponent extends AbstractGroupBoxBrowserSectionComponent implements CockpitEventAcceptor,
DesktopRemovalAwareComponent
{
	private static final Logger LOG = Logger.getLogger(SourceSectionComponent.class);

	/**
	 * Created in createSectionView; update clears and refills it, and the marking methods scan its
	 * children.
	 */
	private Listbox sourceColumnListbox;

	private transient FentaTroMediaService fentaTroMediaService;
	/**
	 * Counts the mapping lines whose source label matches the line currently being removed; it is
	 * reset to 0 after each line is handled.
	 */
	private int count = 0;

	/**
	 * Creates new instance of <code>SourceSectionComponent</code>.
	 * 
	 * @param model
	 *           content browser model with columns
	 */
	public SourceSectionComponent(final BrowserSectionModel model)
	{
		super(model);
		// Registration happens as soon as the component is constructed, on whichever perspective
		// is current at that moment.
		UISessionUtils.getCurrentSession().getCurrentPerspective().addCockpitEventAcceptor(this);
	}

	/**
	 * Get the media service.
	 * 
	 * @return FentaTroMediaService
	 */
	protected FentaTroMediaService getFentaTroMediaService()
	{
		// The bean is looked up by name only if the setter has not supplied a service.
		if (this.fentaTroMediaService == null)
		{
			this.fentaTroMediaService = ((FentaTroMediaService) SpringUtil.getBean("fentaTroMediaService"));
		}
		return this.fentaTroMediaService;
	}

	/**
	 * Sets the media service.
	 * 
	 * @param fentaTroMediaService
	 */
	@Required
	public void setFentaTroMediaService(final FentaTroMediaService fentaTroMediaService)
	{
		this.fentaTroMediaService = fentaTroMediaService;
	}

	@Override
	protected AdvancedGroupbox createSectionView()
	{
		UITools.modifySClass(this, "SourceHead", true);
		this.setSectionGroupBox(new AdvancedGroupbox());
		this.getSectionGroupBox().setClosable(false);
		this.getSectionGroupBox().setOpen(true);
		this.getSectionGroupBox().setLabel(getSectionModel().getLabel());
		UITools.modifySClass(this.getSectionGroupBox(), "browserSectionContent", true);

		this.sourceColumnListbox = new Listbox();
		this.sourceColumnListbox.setParent(this.getSectionGroupBox());

		// The list is filled straight after the listbox is created, using the same path that
		// ProcessChangedEvent triggers.
		update();

		return this.getSectionGroupBox();
	}

	@Override
	public void setActiveItem(final TypedObject active)
	{
		// not used
	}

	@Override
	public boolean update()
	{
		// Clearing the listbox also drops every alreadyMapped and removedFromMapping mark, so
		// marks must be applied again after a rebuild.
		this.sourceColumnListbox.getChildren().clear();
		final List<SourceColumnModel> cols = getFentaTroMediaService().getSourceColumnData(
				((MappingBrowserModel) this.getModel()).getFentaTroCronJob());

		// Sorting uses the session locale's collation rather than raw string order; in a German
		// locale, for example, a label starting with "Ä" sorts beside those starting with "A", not
		// after "Z".
		final Collator collator = Collator.getInstance(UISessionUtils.getCurrentSession().getLocale());
		Collections.sort(cols, new Comparator<SourceColumnModel>()
		{
			@Override
			public int compare(final SourceColumnModel o1, final SourceColumnModel o2)
			{
				return collator.compare(o1.getLabel(), o2.getLabel());
			}
		});

		int index = 1;
		for (final SourceColumnModel col : cols)
		{
			final Listitem item = new Listitem();
			item.setParent(this.sourceColumnListbox);
			// The drag id and the attribute carrying the SourceColumnModel are what a drop target
			// can read to learn which column was dragged.
			item.setDraggable("dnd_dragid");
			item.setAttribute("dnd_sourcecolumn_source", col);
			final String label = col.getLabel();

			// A blank label shows only the position, such as "3.". A label such as "Price" at
			// position 3 shows "3. Price" with the tooltip "Price - 3". The value is the raw label
			// in both cases.
			if (StringUtils.isBlank(label))
			{
				item.setValue(label);
				item.setLabel(index + ".");
				item.setTooltiptext(index + ".");
			}
			else
			{
				item.setValue(label);
				item.setLabel(index + ". " + label);
				item.setTooltiptext(col.getLabel() + " - " + index);
			}
			index++;
		}
		return true;
	}

	@Override
	public void updateItem(final TypedObject item, final Set<PropertyDescriptor> modifiedProperties)
	{
		// not used
	}

	@Override
	public void updateSelectedItems()
	{
		// not used
	}

	@Override
	public void updateActiveItems()
	{
		// not used
	}

	/**
	 * Marks the listitem with the same label as the source label of MappingLineModel as removed from the mapping,
	 * unless that source is still used by another line.
	 * 
	 * @param mappingLine
	 *           MappingLineModel
	 * @param mappingView
	 *           MappingModel
	 */
	public void removeAlreadyMapped(final MappingLineModel mappingLine, final MappingModel mappingView)
	{
		removeAlreadyMapped(mappingLine, mappingView, false);
	}

	/**
	 * isChild is true only for the recursive calls made on a line's children.
	 */
	private void removeAlreadyMapped(final MappingLineModel mappingLine, final MappingModel mappingView, final boolean isChild)
	{
		if (mappingLine.hasSource())
		{
			for (final MappingLineModel line : mappingView.getEntries())
			{
				// Both top-level entries and their direct children are counted when their source
				// label equals this line's label; for example, if "SKU" is the source of two
				// entries, count reaches 2.
				if (line.hasSource() && line.getSource().getLabel().equals(mappingLine.getSource().getLabel()))
				{
					++this.count;
				}

				if (line.hasChildren())
				{
					for (final MappingLineModel child : line.getChildren())
					{
						// During a child's walk, once count is above 1, children sharing that
						// child's parent are skipped rather than counted.
						if (isChild && mappingLine.getParent().equals(child.getParent()) && (this.count > 1))
						{
							continue;
						}

						if (child.hasSource() && child.getSource().getLabel().equals(mappingLine.getSource().getLabel()))
						{
							++this.count;
						}
					}
				}
			}
		}

		// With fewer than two matches, list items whose value equals the line's source label lose
		// alreadyMapped and gain removedFromMapping; a line without a source never matches an
		// item.
		if (this.count < 2)
		{
			for (final Object col : this.sourceColumnListbox.getChildren())
			{
				if (mappingLine.hasSource() && mappingLine.getSource().getLabel().equals(((Listitem) col).getValue()))
				{
					UITools.modifySClass((Listitem) col, "alreadyMapped", false);
					UITools.modifySClass((Listitem) col, "removedFromMapping", true);
				}

			}
		}

		// Reset before recursing so that each child line starts its own count from 0.
		this.count = 0;
		if (mappingLine.hasChildren())
		{
			// Each child line is handled in the same way, with isChild set.
			for (final MappingLineModel childLine : mappingLine.getChildren())
			{
				removeAlreadyMapped(childLine, mappingView, true);
			}
		}
	}

	/**
	 * Marks the item with the same label as sourceLabel as already mapped.
	 * 
	 * @param sourceLabel
	 *           The label of the item to mark.
	 */
	public void addAlreadyMapped(final String sourceLabel)
	{

		// A null or empty label marks nothing; because blank-labelled items hold blank values,
		// they are never matched here.
		if (StringUtils.isNotEmpty(sourceLabel))
		{
			for (final Object col : this.sourceColumnListbox.getChildren())
			{
				if ((col instanceof Listitem) && sourceLabel.equals(((Listitem) col).getValue()))
				{
					UITools.modifySClass((Listitem) col, "alreadyMapped", true);
				}
			}
		}
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		// These are separate checks rather than else-if, so an event that is an instance of
		// several of these types triggers each matching action in turn.
		if (event instanceof ProcessChangedEvent)
		{
			update();
		}
		if (event instanceof AddAlreadyMappedEvent)
		{
			addAlreadyMapped(((AddAlreadyMappedEvent) event).getLabel());
		}
		if (event instanceof RemoveAlreadyMappedEvent)
		{
			final RemoveAlreadyMappedEvent removedEvent = (RemoveAlreadyMappedEvent) event;
			removeAlreadyMapped(removedEvent.getLine(), removedEvent.getMapping());
		}
	}

	/**
	 * Removes the listener from the perspective it was registered on in the constructor.
	 */
	@Override
	public void desktopRemoved(final Desktop desktop)
	{
		// The acceptor is removed from whichever perspective is current now, which is the same one
		// as at construction only if the perspective has not changed.
		LOG.debug("Desktop was removed! Cleaning up...");
		//remove the cockpit event accecptor from the perspective, when the desktop is removed
		UISessionUtils.getCurrentSession().getCurrentPerspective().removeCockpitEventAcceptor(this);
	}

}
