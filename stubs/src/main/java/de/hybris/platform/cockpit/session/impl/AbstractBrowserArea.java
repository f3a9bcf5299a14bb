/*
 * Stand-in for the host cockpit framework: the browser area. It keeps the browsers (each told its
 * area and given the area's browser listener) and the focused one; rendered, it shows one tab per
 * browser and the focused browser's view, which the browser
 * makes with createViewComponent() once per rendering. A click on a tab shows that browser. A
 * changed item is shown anew by the views of the browsers listing it.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.BrowserModelListener;
import de.hybris.platform.cockpit.session.UIBrowserArea;
import de.hybris.platform.cockpit.session.UISessionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Toolbarbutton;


public abstract class AbstractBrowserArea implements UIBrowserArea
{
	protected List<BrowserModel> browsers = new ArrayList<>();
	protected boolean initialized;
	protected UISessionListener mySessionListener;

	private BrowserModel focusedBrowser;
	private BrowserModelListener browserListener;
	private final Map<BrowserModel, AbstractContentBrowser> views = new HashMap<>();
	private Hbox tabBar;
	private Div content;

	/** Sets the area up once, before it is rendered. */
	public void initialize(final Map params)
	{
		initialized = true;
	}

	/** @return whether the area can make a default browser */
	public boolean providesDefaultBrowser()
	{
		return false;
	}

	/** @return a new default browser, null when the area makes none */
	public BrowserModel createNewDefaultBrowser()
	{
		return null;
	}

	/** @return the listener the area gives its browsers */
	public BrowserModelListener getBrowserListener()
	{
		if (browserListener == null)
		{
			browserListener = new DefaultSearchContextBrowserModelListener(this);
		}
		return browserListener;
	}

	@Override
	public List<BrowserModel> getBrowsers()
	{
		return new ArrayList<>(browsers);
	}

	@Override
	public BrowserModel getFocusedBrowser()
	{
		return focusedBrowser;
	}

	/** Focuses a browser of the area; the browser's onShow() is called. */
	@Override
	public void setFocusedBrowser(final BrowserModel browser)
	{
		if (browsers.contains(browser))
		{
			focusedBrowser = browser;
			browser.onShow();
		}
	}

	@Override
	public boolean addVisibleBrowser(final BrowserModel browser)
	{
		return addVisibleBrowser(browsers.size(), browser);
	}

	/** Adds the browser at the index and focuses it. */
	@Override
	public boolean addVisibleBrowser(final int index, final BrowserModel browser)
	{
		if (browser == null || browsers.contains(browser))
		{
			return false;
		}
		browsers.add(Math.max(0, Math.min(index, browsers.size())), browser);
		browser.setArea(this);
		browser.addBrowserModelListener(getBrowserListener());
		setFocusedBrowser(browser);
		return true;
	}

	@Override
	public void show(final BrowserModel browser)
	{
		if (!addVisibleBrowser(browser))
		{
			setFocusedBrowser(browser);
		}
		update();
	}

	@Override
	public void close(final BrowserModel browser)
	{
		if (browsers.remove(browser))
		{
			browser.onClose();
			final AbstractContentBrowser view = views.remove(browser);
			if (view != null)
			{
				view.detach();
			}
			if (focusedBrowser == browser)
			{
				focusedBrowser = null;
				if (!browsers.isEmpty())
				{
					setFocusedBrowser(browsers.get(0));
				}
			}
			update();
		}
	}

	/** @return false: the stand-in does not minimise browsers */
	@Override
	public boolean isBrowserMinimized(final BrowserModel browser)
	{
		return false;
	}

	/** Renders the area into the parent: the tabs and the focused browser's view, all made anew. */
	public void render(final Component parent)
	{
		views.clear();
		final Div area = new Div();
		area.setSclass("browserArea");
		tabBar = new Hbox();
		tabBar.setSclass("browserTabs");
		area.appendChild(tabBar);
		content = new Div();
		content.setSclass("browserContent");
		area.appendChild(content);
		parent.appendChild(area);
		update();
	}

	@Override
	public void update()
	{
		if (tabBar == null || !isInCurrentDesktop(tabBar))
		{
			return;
		}
		tabBar.getChildren().clear();
		for (final BrowserModel browser : browsers)
		{
			final Toolbarbutton tab = new Toolbarbutton(browser.getLabel());
			tab.setSclass(browser == focusedBrowser ? "browserTab browserTabFocused" : "browserTab");
			tab.setStyle(browser == focusedBrowser ? "font-weight:bold" : "");
			tab.addEventListener(Events.ON_CLICK, new EventListener()
			{
				@Override
				public void onEvent(final Event event)
				{
					show(browser);
				}
			});
			tabBar.appendChild(tab);
		}
		for (final AbstractContentBrowser view : views.values())
		{
			view.setVisible(view.getModel() == focusedBrowser);
		}
		if (focusedBrowser != null)
		{
			final AbstractContentBrowser view = views.get(focusedBrowser);
			if (view == null)
			{
				final AbstractContentBrowser newView = focusedBrowser.createViewComponent();
				views.put(focusedBrowser, newView);
				newView.setModel(focusedBrowser);
				content.appendChild(newView);
				newView.initialize();
			}
			else
			{
				view.update();
			}
		}
	}

	/** Shows the event's item anew in the views (of the current desktop) of the browsers listing it. */
	public void updateItem(final ItemChangedEvent event)
	{
		for (final BrowserModel browser : new ArrayList<>(browsers))
		{
			final AbstractContentBrowser view = getView(browser);
			if (view != null && browser.getItems().contains(event.getItem()))
			{
				view.updateItem(event.getItem(), event.getProperties() == null ? new HashSet<>() : new HashSet<>(event
						.getProperties()));
			}
		}
	}

	/** @return the browser's view when it belongs to the desktop of the current request, else null */
	public AbstractContentBrowser getView(final BrowserModel browser)
	{
		final AbstractContentBrowser view = views.get(browser);
		return view != null && isInCurrentDesktop(view) ? view : null;
	}

	private static boolean isInCurrentDesktop(final Component component)
	{
		return Executions.getCurrent() != null && component.getDesktop() == Executions.getCurrent().getDesktop();
	}
}
