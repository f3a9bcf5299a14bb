/*
 * Stand-in for the host cockpit framework: the base of a browser's main area; initialised, it
 * cleans up and shows the area its subclass makes (mainArea is that area unless the subclass set
 * it to a part of it).
 */
package de.hybris.platform.cockpit.components.contentbrowser;

import de.hybris.platform.cockpit.model.general.UIItemView;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserModel;

import java.util.Set;

import org.zkoss.zk.ui.HtmlBasedComponent;


public abstract class AbstractMainAreaBrowserComponent extends AbstractBrowserComponent
{
	protected HtmlBasedComponent mainArea;

	public AbstractMainAreaBrowserComponent(final BrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	protected abstract void cleanup();

	protected abstract HtmlBasedComponent createMainArea();

	/** @return the view of the items, null when the area shows none */
	protected abstract UIItemView getCurrentItemView();

	@Override
	public boolean initialize()
	{
		cleanup();
		getChildren().clear();
		mainArea = null;
		final HtmlBasedComponent area = createMainArea();
		if (mainArea == null)
		{
			mainArea = area;
		}
		appendChild(area);
		return true;
	}

	@Override
	public void setActiveItem(final TypedObject item)
	{
		update();
	}

	@Override
	public void updateActiveItems()
	{
		update();
	}

	@Override
	public void updateItem(final TypedObject item, final Set<PropertyDescriptor> properties)
	{
		update();
	}

	@Override
	public void updateSelectedItems()
	{
		update();
	}
}
