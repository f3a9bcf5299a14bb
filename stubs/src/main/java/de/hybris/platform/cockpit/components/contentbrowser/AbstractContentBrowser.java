/*
 * Stand-in for the host cockpit framework: the view of a browser. Initialised, it shows the parts
 * its hooks make, in this order: caption, toolbar, main area, context area (a hook may make none),
 * and builds each; an update, or an item's update, goes to each part (a part whose update answers false is built
 * anew). Each view is an ID space of its own, so the
 * ids its parts give do not clash with those of another browser's view.
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.zkoss.zk.ui.IdSpace;
import org.zkoss.zul.Div;


public abstract class AbstractContentBrowser extends Div implements IdSpace
{
	private BrowserModel model;
	private final List<AbstractBrowserComponent> parts = new ArrayList<>();
	private AbstractBrowserComponent contextArea;

	public BrowserModel getModel()
	{
		return model;
	}

	public void setModel(final BrowserModel model)
	{
		this.model = model;
	}

	protected AbstractBrowserComponent createCaptionComponent()
	{
		return null;
	}

	protected AbstractBrowserComponent createToolbarComponent()
	{
		return null;
	}

	protected AbstractBrowserComponent createMainAreaComponent()
	{
		return null;
	}

	protected AbstractBrowserComponent createContextAreaComponent()
	{
		return null;
	}

	/** Makes and builds the parts. */
	public void initialize()
	{
		getChildren().clear();
		parts.clear();
		addPart(createCaptionComponent());
		addPart(createToolbarComponent());
		addPart(createMainAreaComponent());
		contextArea = createContextAreaComponent();
		addPart(contextArea);
		for (final AbstractBrowserComponent part : parts)
		{
			part.initialize();
		}
	}

	private void addPart(final AbstractBrowserComponent part)
	{
		if (part != null)
		{
			parts.add(part);
			appendChild(part);
		}
	}

	/** @return the context area part, null when there is none */
	protected AbstractBrowserComponent getContextAreaComponent()
	{
		return contextArea;
	}

	/** Shows the browser's data anew in each part; a part that cannot update itself is built anew. */
	public void update()
	{
		for (final AbstractBrowserComponent part : parts)
		{
			if (!part.update())
			{
				part.initialize();
			}
		}
	}

	/** Shows the item anew in each part. */
	public void updateItem(final TypedObject item, final Set<PropertyDescriptor> properties)
	{
		for (final AbstractBrowserComponent part : parts)
		{
			part.updateItem(item, properties);
		}
	}

	/** Lays the view out anew after a size change. */
	protected void resize()
	{
		invalidate();
	}
}
