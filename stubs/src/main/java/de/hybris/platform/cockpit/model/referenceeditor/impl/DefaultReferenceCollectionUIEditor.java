/*
 * Stand-in for the host cockpit framework: the editor of a collection of items: a list of the items
 * of the root type to tick; its value is the list of the ticked items (typed objects).
 */
package de.hybris.platform.cockpit.model.referenceeditor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.ReferenceUIEditor;
import de.hybris.platform.cockpit.model.editor.impl.AbstractUIEditor;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;


public class DefaultReferenceCollectionUIEditor extends AbstractUIEditor implements ReferenceUIEditor
{
	private ObjectType rootType;

	@Override
	public void setRootType(final ObjectType rootType)
	{
		this.rootType = rootType;
	}

	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{
		final TypeService typeService = UISessionUtils.getCurrentSession().getTypeService();
		final List<TypedObject> initialItems = typeService.wrapItems(initialValue instanceof Collection ? (Collection) initialValue
				: Collections.emptyList());
		setValue(initialItems);
		final Listbox editorView = new Listbox();
		editorView.setMultiple(true);
		editorView.setCheckmark(true);
		editorView.setRows(5);
		// Lists every item of the root type, found by one search, as ticked rows, whereas the real
		// cockpit reference collection editor finds the items to add through a search field.
		for (final TypedObject value : typeService.wrapItems(((FlexibleSearchService) Registry.getApplicationContext().getBean(
				"flexibleSearchService")).search("SELECT {pk} FROM {" + rootType.getCode() + "}").getResult()))
		{
			final Listitem item = new Listitem(getValueLabel(value), value);
			editorView.appendChild(item);
			item.setSelected(initialItems.contains(value));
		}
		editorView.addEventListener(Events.ON_SELECT, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				final List<TypedObject> selected = new ArrayList<>();
				for (final Object item : editorView.getSelectedItems())
				{
					selected.add((TypedObject) ((Listitem) item).getValue());
				}
				setValue(selected);
				fireValueChanged(listener);
			}
		});
		return editorView;
	}

	@Override
	public String getEditorType()
	{
		return "REFERENCE";
	}

	@Override
	public boolean isInline()
	{
		return false;
	}
}
