/*
 * Stand-in for the host cockpit framework: the editor area. It shows the current object (the item
 * opened in it) under a caption naming the object, with one row per row of the "editorArea"
 * configuration of its type: the label and the editor EditorHelper gives for the row's property and
 * editor code. A row whose item is not there (its reference holds none) is left out; a dynamic
 * attribute's editor is disabled. An editor's new value is written into the item, which is saved,
 * and an item change of the current object is sent to the session; such a change shows the object
 * anew. The editor area controller (a Spring property) rebuilds the rows.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.config.EditorConfiguration;
import de.hybris.platform.cockpit.services.config.EditorRowConfiguration;
import de.hybris.platform.cockpit.session.EditorAreaController;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UIEditorArea;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.ItemModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Div;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.impl.InputElement;


public class EditorArea implements UIEditorArea, CockpitEventAcceptor
{
	private UICockpitPerspective perspective;
	private TypedObject currentObject;
	private DefaultEditorAreaController editorAreaController;
	private Div view;

	public EditorArea()
	{
		setEditorAreaController(new DefaultEditorAreaController());
	}

	public void setEditorAreaController(final DefaultEditorAreaController editorAreaController)
	{
		this.editorAreaController = editorAreaController;
		editorAreaController.setEditorArea(this);
	}

	/** Sets the area up before it is rendered. */
	public void initialize(final Map<String, Object> params)
	{
		currentObject = null;
	}

	@Override
	public void setManagingPerspective(final UICockpitPerspective perspective)
	{
		this.perspective = perspective;
	}

	/** @return the perspective that manages the area */
	public UICockpitPerspective getPerspective()
	{
		return perspective;
	}

	@Override
	public TypedObject getCurrentObject()
	{
		return currentObject;
	}

	public void setCurrentObject(final TypedObject currentObject)
	{
		this.currentObject = currentObject;
		update();
	}

	@Override
	public ObjectType getCurrentObjectType()
	{
		return currentObject == null ? null : currentObject.getType();
	}

	/** Forgets the current object. */
	public void reset()
	{
		setCurrentObject(null);
	}

	public EditorAreaController getEditorAreaController()
	{
		return editorAreaController;
	}

	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		if (event instanceof ItemChangedEvent && currentObject != null && currentObject.equals(((ItemChangedEvent) event).getItem()))
		{
			update();
		}
	}

	/** Renders the area into the parent. */
	public void render(final Component parent)
	{
		view = new Div();
		view.setSclass("editorArea");
		parent.appendChild(view);
		update();
	}

	/** Shows the current object anew. */
	public void update()
	{
		if (view == null || Executions.getCurrent() == null || view.getDesktop() != Executions.getCurrent().getDesktop())
		{
			return;
		}
		view.getChildren().clear();
		final TypedObject object = currentObject;
		if (object != null)
		{
			final Object code = ((ItemModel) object.getObject()).getProperty("code");
			final Label caption = new Label(object.getType().getCode() + ": " + (code == null ? "" : code));
			caption.setSclass("editorAreaCaption");
			view.appendChild(caption);
			final UISession session = UISessionUtils.getCurrentSession();
			final EditorConfiguration configuration = session.getUiConfigurationService().getComponentConfiguration(
					session.getTypeService().getObjectTemplate(object.getType().getCode()), "editorArea", EditorConfiguration.class);
			final Grid grid = new Grid();
			grid.setSclass("editorAreaRows");
			grid.appendChild(new Rows());
			view.appendChild(grid);
			for (final EditorRowConfiguration row : configuration == null ? Collections.<EditorRowConfiguration> emptyList()
					: configuration.getRows())
			{
				final ItemModel owner = row.getOwner((ItemModel) object.getObject());
				if (owner != null)
				{
					grid.getRows().appendChild(createRow(object, owner, row));
				}
			}
		}
	}

	private Row createRow(final TypedObject object, final ItemModel owner, final EditorRowConfiguration row)
	{
		final UISession session = UISessionUtils.getCurrentSession();
		final PropertyDescriptor propertyDescriptor = row.getPropertyDescriptor(object.getType());
		final Map<String, Object> parameters = new HashMap<String, Object>(row.getParameters());
		parameters.put("attributeQualifier", propertyDescriptor.getQualifier());
		final HtmlBasedComponent editorView = EditorHelper.getUIEditor(propertyDescriptor, row.getEditorCode()).createViewComponent(
				session.getModelService().getAttributeValue(owner, row.getQualifier()), parameters, new EditorListener()
				{
					@Override
					public void valueChanged(final Object value)
					{
						row.setValue(owner, value);
						session.getModelService().save(owner);
						session.sendGlobalEvent(new ItemChangedEvent(EditorArea.this, object, Collections
								.singletonList(propertyDescriptor), ItemChangedEvent.ChangeType.CHANGED));
					}

					@Override
					public void actionPerformed(final String actionCode)
					{
						// no actions
					}
				});
		if (((ItemAttributePropertyDescriptor) propertyDescriptor).getFirstAttributeDescriptor().getAttributeHandler() != null)
		{
			disable(editorView);
		}
		final Row gridRow = new Row();
		gridRow.setSclass("editorRow");
		gridRow.appendChild(new Label(row.getLabelText()));
		gridRow.appendChild(editorView);
		return gridRow;
	}

	private static void disable(final Component component)
	{
		if (component instanceof InputElement)
		{
			((InputElement) component).setDisabled(true);
		}
		for (final Object child : component.getChildren())
		{
			disable((Component) child);
		}
	}
}
