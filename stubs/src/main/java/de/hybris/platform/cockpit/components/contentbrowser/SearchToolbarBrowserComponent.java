/*
 * Stand-in for the host cockpit framework: the toolbar of a search browser: optional left content,
 * then the sort box (the atomic properties of the browser's type), the sort direction, a space and
 * the page size. A change searches again from the first page.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.SearchBrowserModel;
import de.hybris.platform.cockpit.session.UISessionUtils;

import java.util.Set;
import java.util.TreeMap;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Space;


public class SearchToolbarBrowserComponent extends AbstractBrowserComponent
{
	private static final int[] PAGE_SIZES =
	{ 10, 20, 50, 100 };

	protected Combobox sortCombobox;
	protected EventListener sortController = new EventListener()
	{
		@Override
		public void onEvent(final Event event)
		{
			if (sortCombobox.getSelectedItem() != null)
			{
				getModel().setSortField((String) sortCombobox.getSelectedItem().getValue());
				getModel().updateItems(0);
			}
		}
	};

	public SearchToolbarBrowserComponent(final SearchBrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	@Override
	public SearchBrowserModel getModel()
	{
		return (SearchBrowserModel) super.getModel();
	}

	@Override
	public boolean initialize()
	{
		getChildren().clear();
		final Hbox bar = new Hbox();
		bar.setSclass("searchToolbar");
		final HtmlBasedComponent left = createLeftToolbarContent();
		if (left != null)
		{
			bar.appendChild(left);
		}
		bar.appendChild(createRightToolbarHbox());
		appendChild(bar);
		return true;
	}

	/** @return the toolbar's left content, null for none */
	protected HtmlBasedComponent createLeftToolbarContent()
	{
		return null;
	}

	/** @return the sort box, the sort direction, a space and the page size, in this order */
	protected Hbox createRightToolbarHbox()
	{
		final Hbox hbox = new Hbox();
		sortCombobox = new Combobox();
		sortCombobox.setReadonly(true);
		sortCombobox.addEventListener(Events.ON_CHANGE, sortController);
		hbox.appendChild(sortCombobox);

		final Checkbox descending = new Checkbox(Labels.getLabel("browserarea.sort.descending"));
		descending.setChecked(!getModel().isSortAscending());
		descending.addEventListener(Events.ON_CHECK, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				getModel().setSortAscending(!descending.isChecked());
				getModel().updateItems(0);
			}
		});
		hbox.appendChild(descending);
		hbox.appendChild(new Space());

		final Combobox pageSize = new Combobox();
		pageSize.setReadonly(true);
		pageSize.setCols(4);
		for (final int size : PAGE_SIZES)
		{
			final Comboitem item = pageSize.appendItem(String.valueOf(size));
			item.setValue(Integer.valueOf(size));
			if (size == getModel().getPageSize())
			{
				pageSize.setSelectedItem(item);
			}
		}
		pageSize.addEventListener(Events.ON_CHANGE, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (pageSize.getSelectedItem() != null)
				{
					getModel().setPageSize(((Integer) pageSize.getSelectedItem().getValue()).intValue());
					getModel().updateItems(0);
				}
			}
		});
		hbox.appendChild(pageSize);
		updateSortFields();
		return hbox;
	}

	/** Fills the sort box with the atomic properties of the browser's type, by name. */
	protected void updateSortFields()
	{
		sortCombobox.getItems().clear();
		final TypeService typeService = UISessionUtils.getCurrentSession().getTypeService();
		final TreeMap<String, String> fields = new TreeMap<>();
		for (final PropertyDescriptor descriptor : getModel().getObjectTemplate().getBaseType().getPropertyDescriptors())
		{
			if (descriptor instanceof ItemAttributePropertyDescriptor && typeService.getValueTypeCode(descriptor).startsWith("java."))
			{
				final String attribute = ((ItemAttributePropertyDescriptor) descriptor).getAttributeQualifier();
				fields.put(descriptor.getName() == null ? attribute : descriptor.getName(), attribute);
			}
		}
		for (final String name : fields.keySet())
		{
			final Comboitem item = sortCombobox.appendItem(name);
			item.setValue(fields.get(name));
			if (fields.get(name).equals(getModel().getSortField()))
			{
				sortCombobox.setSelectedItem(item);
			}
		}
	}

	/** The stand-in's search browser has one view (the list), so there are no view buttons to show or hide. */
	public void setViewButtonsVisible(final boolean visible)
	{
		// no view buttons
	}

	@Override
	public boolean update()
	{
		return true;
	}

	@Override
	public void setActiveItem(final TypedObject item)
	{
		// the toolbar shows no items
	}

	@Override
	public void updateActiveItems()
	{
		// the toolbar shows no items
	}

	@Override
	public void updateItem(final TypedObject item, final Set<PropertyDescriptor> properties)
	{
		// the toolbar shows no items
	}

	@Override
	public void updateSelectedItems()
	{
		// the toolbar shows no items
	}
}
