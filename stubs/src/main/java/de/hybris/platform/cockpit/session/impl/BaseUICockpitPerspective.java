/*
 * Stand-in for the host cockpit framework: a perspective (a Spring prototype bean with its
 * navigation, browser and editor area). It initialises its areas, renders them on the main page
 * (navigation west and editor east under a title, browsers center) and is the hub of the cockpit
 * events sent to it: each goes to a snapshot of the registered acceptors and to the navigation
 * area; an item change also to the browsers listing the item.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UIBrowserArea;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UINavigationArea;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.wizards.generic.NewItemWizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zkex.zul.Borderlayout;
import org.zkoss.zkex.zul.Center;
import org.zkoss.zkex.zul.East;
import org.zkoss.zkex.zul.West;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;


public class BaseUICockpitPerspective implements UICockpitPerspective
{
	private AbstractBrowserArea browserArea;
	private EditorArea editorArea;
	private BaseUICockpitNavigationArea navigationArea;
	private final Set<CockpitEventAcceptor> acceptors = new LinkedHashSet<>();
	private TypedObject activeItem;
	private List<TemplateListEntry> templateList = Collections.emptyList();
	private West west;
	private East east;

	public void setBrowserArea(final AbstractBrowserArea browserArea)
	{
		this.browserArea = browserArea;
	}

	@Override
	public UIBrowserArea getBrowserArea()
	{
		return browserArea;
	}

	public void setEditorArea(final EditorArea editorArea)
	{
		this.editorArea = editorArea;
	}

	@Override
	public EditorArea getEditorArea()
	{
		return editorArea;
	}

	public void setNavigationArea(final BaseUICockpitNavigationArea navigationArea)
	{
		this.navigationArea = navigationArea;
	}

	@Override
	public UINavigationArea getNavigationArea()
	{
		return navigationArea;
	}

	/** Initialises the browser area, then the editor area; the perspective must be the current one. */
	public void initialize(final Map<String, Object> params)
	{
		browserArea.initialize(params);
		editorArea.initialize(params);
	}

	/** Renders the areas into the parent: navigation west, editor east, browsers center. */
	public void render(final Component parent)
	{
		final Borderlayout layout = new Borderlayout();
		layout.setSclass("perspective");
		parent.appendChild(layout);
		west = new West();
		// a titled region (west and east) keeps a bar to open it again when collapsed
		west.setTitle(Labels.getLabel("navigationarea.title"));
		west.setWidth("220px");
		west.setCollapsible(true);
		west.setSplittable(true);
		layout.appendChild(west);
		navigationArea.render(west);
		east = new East();
		east.setTitle(Labels.getLabel("editorarea.title"));
		east.setWidth("300px");
		east.setCollapsible(true);
		east.setSplittable(true);
		layout.appendChild(east);
		editorArea.render(east);
		final Center center = new Center();
		center.setAutoscroll(true);
		layout.appendChild(center);
		browserArea.render(center);
	}

	/** Called when the perspective is shown, after it was rendered. */
	public void onShow()
	{
		// nothing to do
	}

	/** @return the region holding the navigation area, null before rendering */
	public Component getNavigationAreaComponent()
	{
		return west;
	}

	public void collapseNavigationArea()
	{
		if (west != null)
		{
			west.setOpen(false);
		}
	}

	public void collapseEditorArea()
	{
		if (east != null)
		{
			east.setOpen(false);
		}
	}

	@Override
	public void addCockpitEventAcceptor(final CockpitEventAcceptor acceptor)
	{
		acceptors.add(acceptor);
	}

	@Override
	public void removeCockpitEventAcceptor(final CockpitEventAcceptor acceptor)
	{
		acceptors.remove(acceptor);
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		for (final CockpitEventAcceptor acceptor : new ArrayList<>(acceptors))
		{
			acceptor.onCockpitEvent(event);
		}
		navigationArea.onCockpitEvent(event);
		if (event instanceof ItemChangedEvent)
		{
			browserArea.updateItem((ItemChangedEvent) event);
		}
	}

	public TypedObject getActiveItem()
	{
		return activeItem;
	}

	/** Opens the item in the editor area and shows the area. */
	@Override
	public void activateItemInEditor(final TypedObject item)
	{
		activeItem = item;
		editorArea.setCurrentObject(item);
		if (east != null)
		{
			east.setOpen(true);
		}
	}

	/** Forgets the item if it is the active one. */
	@Override
	public void handleItemRemoved(final TypedObject item)
	{
		if (item != null && item.equals(activeItem))
		{
			activeItem = null;
		}
	}

	/** Makes the list of templates new items can be made from: the type's own template. */
	public void createTemplateList(final String typeCode)
	{
		templateList = Collections.singletonList(new TemplateListEntry(UISessionUtils.getCurrentSession().getTypeService()
				.getObjectTemplate(typeCode)));
	}

	public List<TemplateListEntry> getTemplateList()
	{
		return templateList;
	}

	/** @return true: the stand-in grants every user every right */
	public boolean canCreate(final TemplateListEntry entry)
	{
		return true;
	}

	/**
	 * Adds one item per template that can be created to the popup; a click starts the new-item wizard.
	 *
	 * @return whether an item was added
	 */
	public boolean generateCreateMenuitems(final Menupopup menupopup, final boolean popup)
	{
		boolean added = false;
		for (final TemplateListEntry entry : templateList)
		{
			if (canCreate(entry) && !entry.isAbstract())
			{
				final Menuitem item = new Menuitem(entry.getTemplate().getCode());
				item.addEventListener(Events.ON_CLICK, new EventListener()
				{
					@Override
					public void onEvent(final Event event)
					{
						new NewItemWizard(entry.getTemplate(), menupopup.getRoot(), null).start();
					}
				});
				menupopup.appendChild(item);
				added = true;
			}
		}
		return added;
	}
}
