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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;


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
		final List<Object> values = new ArrayList<Object>();
		values.add(null);
		values.addAll(typeService.wrapItems(((FlexibleSearchService) Registry.getApplicationContext().getBean(
				"flexibleSearchService")).search("SELECT {pk} FROM {" + rootType.getCode() + "}").getResult()));
		return createDropDown(values, initialItem, listener);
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
