/*
 * Stand-in for the host cockpit framework: the editor of a reference to one item: a drop-down list
 * of the items of the root type (with an empty entry); its value is the chosen item (a typed
 * object), null for none.
 */
package de.hybris.platform.cockpit.model.referenceeditor.simple.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.ReferenceUIEditor;
import de.hybris.platform.cockpit.model.editor.impl.AbstractUIEditor;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;


public class DefaultSimpleReferenceUIEditor extends AbstractUIEditor implements ReferenceUIEditor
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
		final TypedObject initialItem = typeService.wrapItem(initialValue);
		setValue(initialItem);
		final Listbox editorView = new Listbox();
		editorView.setMold("select");
		editorView.appendChild(new Listitem("", null));
		for (final TypedObject value : typeService.wrapItems(((FlexibleSearchService) Registry.getApplicationContext().getBean(
				"flexibleSearchService")).search("SELECT {pk} FROM {" + rootType.getCode() + "}").getResult()))
		{
			final Listitem item = new Listitem(getValueLabel(value), value);
			editorView.appendChild(item);
			if (value.equals(initialItem))
			{
				editorView.setSelectedItem(item);
			}
		}
		editorView.addEventListener(Events.ON_SELECT, new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				setValue(editorView.getSelectedItem() == null ? null : editorView.getSelectedItem().getValue());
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
		return true;
	}
}
