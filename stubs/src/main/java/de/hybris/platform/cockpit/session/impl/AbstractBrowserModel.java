/*
 * Stand-in for the host cockpit framework: what every browser has: label, area, listeners and
 * focus. A change of the browser's data updates its view in the area.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.BrowserModelListener;
import de.hybris.platform.cockpit.session.UIBrowserArea;

import java.util.ArrayList;
import java.util.List;


public abstract class AbstractBrowserModel implements BrowserModel
{
	private String label;
	private UIBrowserArea area;
	private final List<BrowserModelListener> listeners = new ArrayList<>();

	@Override
	public String getLabel()
	{
		return label;
	}

	public void setLabel(final String label)
	{
		this.label = label;
	}

	@Override
	public UIBrowserArea getArea()
	{
		return area;
	}

	@Override
	public void setArea(final UIBrowserArea area)
	{
		this.area = area;
	}

	@Override
	public void addBrowserModelListener(final BrowserModelListener listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	protected void fireSelectionChanged()
	{
		for (final BrowserModelListener listener : new ArrayList<>(listeners))
		{
			listener.selectionChanged(this);
		}
	}

	@Override
	public void focus()
	{
		if (area != null)
		{
			area.setFocusedBrowser(this);
		}
	}

	@Override
	public boolean isFocused()
	{
		return area != null && area.getFocusedBrowser() == this;
	}

	@Override
	public void onShow()
	{
		// nothing to do
	}

	@Override
	public void onClose()
	{
		// nothing to do
	}

	/** @return the view the area shows for this browser in the current desktop, or null */
	protected AbstractContentBrowser getView()
	{
		return area instanceof AbstractBrowserArea ? ((AbstractBrowserArea) area).getView(this) : null;
	}

	/** Updates the browser's view, if it has one. */
	protected void updateView()
	{
		final AbstractContentBrowser view = getView();
		if (view != null)
		{
			view.update();
		}
	}
}
