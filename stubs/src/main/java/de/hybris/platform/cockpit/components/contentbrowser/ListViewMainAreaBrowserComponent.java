/*
 * Stand-in for the host cockpit framework: the main area of a search browser: the current page of
 * found items as a list, with the columns and row actions of the list view configured for the
 * browser's type (or its nearest super type), and a paging bar. A column's name is its header's
 * label key, or the header itself. Selecting rows selects the items in the browser.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.components.listview.ListViewAction;
import de.hybris.platform.cockpit.model.general.UIItemView;
import de.hybris.platform.cockpit.model.listview.ListComponentModel;
import de.hybris.platform.cockpit.model.listview.TableModel;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.config.ColumnConfiguration;
import de.hybris.platform.cockpit.services.config.impl.DefaultListViewConfiguration;
import de.hybris.platform.cockpit.session.SearchBrowserModel;
import de.hybris.platform.core.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Paging;
import org.zkoss.zul.event.PagingEvent;


/**
 * Shows the search model's current page of items in a single-select listbox with a paging bar.
 * createMainArea picks the visible columns and the actions of the best-matching list view
 * configuration and wires selection and paging back to the model. fill rebuilds the header, the
 * rows and the paging bar from the model at the start and on each update.
 */
public class ListViewMainAreaBrowserComponent extends AbstractMainAreaBrowserComponent
{
	private final List<ColumnConfiguration> columns = new ArrayList<>();
	private List<ListViewAction> actions = Collections.emptyList();
	private Listbox listbox;
	private Paging paging;

	public ListViewMainAreaBrowserComponent(final SearchBrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	@Override
	public SearchBrowserModel getModel()
	{
		return (SearchBrowserModel) super.getModel();
	}

	@Override
	protected void cleanup()
	{
		columns.clear();
		actions = Collections.emptyList();
	}

	@Override
	protected HtmlBasedComponent createMainArea()
	{
		final DefaultListViewConfiguration configuration = findConfiguration();
		if (configuration != null)
		{
			for (final ColumnConfiguration column : configuration.getColumns())
			{
				if (column.getColumnDescriptor().isVisible())
				{
					columns.add(column);
				}
			}
			actions = configuration.getActions();
		}
		final Div area = new Div();
		area.setSclass("listViewArea");
		listbox = new Listbox();
		listbox.setSclass("listView");
		listbox.setMultiple(false);
		listbox.addEventListener(Events.ON_SELECT, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				final List<Integer> indexes = new ArrayList<>();
				for (final Object item : listbox.getSelectedItems())
				{
					indexes.add(Integer.valueOf(((Listitem) item).getIndex()));
				}
				getModel().setSelectedIndexes(indexes);
			}
		});
		area.appendChild(listbox);
		paging = new Paging();
		paging.addEventListener("onPaging", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				getModel().updateItems(((PagingEvent) event).getActivePage());
			}
		});
		area.appendChild(paging);
		fill();
		return area;
	}

	/** @return the list view of the browser's type or of its nearest super type that has one */
	private DefaultListViewConfiguration findConfiguration()
	{
		final List<String> typeCodes = new ArrayList<>();
		final ObjectType type = getModel().getObjectTemplate().getBaseType();
		typeCodes.add(type.getCode());
		for (final ObjectType superType : type.getSupertypes())
		{
			typeCodes.add(superType.getCode());
		}
		DefaultListViewConfiguration found = null;
		for (final DefaultListViewConfiguration configuration : Registry.getApplicationContext()
				.getBeansOfType(DefaultListViewConfiguration.class).values())
		{
			// The type with the lower index in typeCodes wins. With codes [A, B], a configuration
			// for A (index 0) beats one for B (index 1). A tie keeps the first bean found, because
			// the test is strict.
			final int index = typeCodes.indexOf(configuration.getTypeCode());
			if (index >= 0 && (found == null || index < typeCodes.indexOf(found.getTypeCode())))
			{
				found = configuration;
			}
		}
		return found;
	}

	private void fill()
	{
		listbox.getChildren().clear();
		final Listhead head = new Listhead();
		head.setSizable(true);
		for (final ColumnConfiguration column : columns)
		{
			final String name = column.getColumnDescriptor().getName();
			head.appendChild(new Listheader(Labels.getLabel(name, name)));
		}
		if (!actions.isEmpty())
		{
			head.appendChild(new Listheader(""));
		}
		listbox.appendChild(head);

		final List<TypedObject> items = getModel().getItems();
		final TableModel tableModel = new TableModel()
		{
			@Override
			public Object getValueAt(final int colIndex, final int rowIndex)
			{
				return columns.get(colIndex).getValue(items.get(rowIndex));
			}

			@Override
			public ListComponentModel getListComponentModel()
			{
				return new ListComponentModel()
				{
					@Override
					public Object getValueAt(final int rowIndex)
					{
						return items.get(rowIndex);
					}
				};
			}
		};
		for (int row = 0; row < items.size(); row++)
		{
			final Listitem listitem = new Listitem();
			listbox.appendChild(listitem);
			for (int col = 0; col < columns.size(); col++)
			{
				final Listcell cell = new Listcell();
				listitem.appendChild(cell);
				columns.get(col).getCellRenderer().render(tableModel, col, row, cell);
			}
			if (!actions.isEmpty())
			{
				final Listcell cell = new Listcell();
				listitem.appendChild(cell);
				final Hbox box = new Hbox();
				cell.appendChild(box);
				for (final ListViewAction action : actions)
				{
					renderAction(action, action.createContext(items.get(row)), box);
				}
			}
			// Selection is restored from the model's indexes because fill discards every row;
			// without this, update would lose the selection.
			listitem.setSelected(getModel().getSelectedIndexes().contains(Integer.valueOf(row)));
		}
		paging.setPageSize(getModel().getPageSize());
		paging.setTotalSize(getModel().getTotalCount());
		paging.setActivePage(getModel().getCurrentPage());
	}

	private static void renderAction(final ListViewAction action, final ListViewAction.Context context, final Hbox parent)
	{
		final String imageURI = action.getImageURI(context);
		if (imageURI == null)
		{
			return;
		}
		final Image image = new Image(imageURI);
		image.setSclass("listViewAction");
		image.setTooltiptext(action.getTooltip(context));
		final EventListener listener = action.getEventListener(context);
		if (listener != null)
		{
			image.addEventListener(Events.ON_CLICK, listener);
		}
		parent.appendChild(image);
		final Menupopup popup = action.getPopup(context);
		if (popup != null)
		{
			parent.appendChild(popup);
			image.setPopup(popup);
		}
		final Menupopup contextPopup = action.getContextPopup(context);
		if (contextPopup != null)
		{
			parent.appendChild(contextPopup);
			image.setContext(contextPopup);
		}
	}

	/** @return null: the stand-in's list is no item view of its own */
	@Override
	protected UIItemView getCurrentItemView()
	{
		return null;
	}

	@Override
	public boolean update()
	{
		if (listbox == null)
		{
			return false;
		}
		fill();
		return true;
	}
}
