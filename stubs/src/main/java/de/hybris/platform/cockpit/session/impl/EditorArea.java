/*
 * Stand-in for the host cockpit framework: the editor area. It shows the current object (the item
 * opened in it) under a caption naming the object; the stand-in has no property editors yet. An
 * item change of the current object shows it anew.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.EditorAreaController;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UIEditorArea;
import de.hybris.platform.core.model.ItemModel;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;


public class EditorArea implements UIEditorArea, CockpitEventAcceptor
{
	private UICockpitPerspective perspective;
	private TypedObject currentObject;
	private final DefaultEditorAreaController editorAreaController = new DefaultEditorAreaController();
	private Div view;

	public EditorArea()
	{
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
		if (currentObject != null)
		{
			final Object code = ((ItemModel) currentObject.getObject()).getProperty("code");
			final Label caption = new Label(currentObject.getType().getCode() + ": " + (code == null ? "" : code));
			caption.setSclass("editorAreaCaption");
			view.appendChild(caption);
		}
	}
}
