/*
 * Stand-in for the host cockpit framework: a wizard over the pages set in its bean. Shown, it is a
 * highlighted window (modal in look, not blocking the server) with the title, the current page's representation and the buttons Next, Done and
 * Cancel as the wizard allows them. Next asks the page controller for the next page: after a
 * decision page the page whose id the decision names, else the following page of the list. Done
 * runs doDone() and doAfterDone(page), then closes the window; Cancel closes it.
 */
package de.hybris.platform.cockpit.wizards.generic;

import de.hybris.platform.cockpit.session.impl.CreateContext;
import de.hybris.platform.cockpit.wizards.WizardPage;
import de.hybris.platform.cockpit.wizards.WizardPageController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Window;


public class GenericItemWizard
{
	protected CreateContext createContext;

	private List<AbstractGenericItemPage> pages = new ArrayList<>();
	private AbstractGenericItemPage currentPage;
	private String title;
	private Map<String, Object> predefinedValues = new HashMap<>();
	private Component parent;
	private Window window;
	private Div pageArea;
	private Button nextButton;
	private Button doneButton;
	private Button cancelButton;
	private final WizardPageController pageController = new WizardPageController()
	{
		@Override
		public WizardPage next(final GenericItemWizard wizard, final WizardPage page)
		{
			if (page instanceof DecisionPage)
			{
				return getPage(((DecisionPage) page).getNextPageWizardId());
			}
			final int index = pages.indexOf(page);
			return index >= 0 && index + 1 < pages.size() ? pages.get(index + 1) : null;
		}
	};

	public void setPages(final List<AbstractGenericItemPage> pages)
	{
		this.pages = pages;
	}

	private AbstractGenericItemPage getPage(final String id)
	{
		for (final AbstractGenericItemPage page : pages)
		{
			if (page.getId() != null && page.getId().equals(id))
			{
				return page;
			}
		}
		return null;
	}

	public WizardPageController getPageController()
	{
		return pageController;
	}

	/**
	 * Makes the wizard ready to show: the first page becomes the current one if there is none.
	 *
	 * @param parent
	 *           the component the window opens under, null for the current page's root
	 */
	public void initialize(final Component parent, final Map<String, Object> predefinedValues)
	{
		this.parent = parent;
		this.predefinedValues = predefinedValues == null ? new HashMap<String, Object>() : predefinedValues;
		for (final AbstractGenericItemPage page : pages)
		{
			page.setWizard(this);
		}
		if (currentPage == null && !pages.isEmpty())
		{
			currentPage = pages.get(0);
		}
	}

	public Map<String, Object> getPredefinedValues()
	{
		return predefinedValues;
	}

	public AbstractGenericItemPage getCurrentPage()
	{
		return currentPage;
	}

	public void setCurrentPage(final AbstractGenericItemPage currentPage)
	{
		this.currentPage = currentPage;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public boolean isShowNext()
	{
		return pageController.next(this, currentPage) != null;
	}

	public boolean isShowDone()
	{
		return true;
	}

	public boolean isShowCancel()
	{
		return true;
	}

	/** Opens the wizard window with the current page. */
	public void show()
	{
		window = new Window(title, "normal", true);
		window.setWidth("640px");
		window.setSclass("genericItemWizard");
		pageArea = new Div();
		window.appendChild(pageArea);
		final Hbox buttons = new Hbox();
		nextButton = addButton(buttons, "wizard.next", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				doNext();
			}
		});
		doneButton = addButton(buttons, "wizard.done", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				doDone();
				doAfterDone(currentPage);
				window.detach();
			}
		});
		cancelButton = addButton(buttons, "wizard.cancel", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				window.detach();
			}
		});
		window.appendChild(buttons);
		if (parent == null)
		{
			window.setPage((Page) Executions.getCurrent().getDesktop().getPages().iterator().next());
		}
		else
		{
			window.setParent(parent);
		}
		showCurrentPage();
		window.doHighlighted();
	}

	private static Button addButton(final Hbox buttons, final String labelKey, final EventListener listener)
	{
		final Button button = new Button(Labels.getLabel(labelKey));
		button.addEventListener(Events.ON_CLICK, listener);
		buttons.appendChild(button);
		return button;
	}

	private void showCurrentPage()
	{
		pageArea.getChildren().clear();
		if (currentPage != null)
		{
			pageArea.appendChild(currentPage.createRepresentationItself());
		}
		refreshButtons();
	}

	/** Shows or hides the buttons as the wizard allows them now. */
	public void refreshButtons()
	{
		if (window != null)
		{
			nextButton.setVisible(isShowNext());
			doneButton.setVisible(isShowDone());
			cancelButton.setVisible(isShowCancel());
		}
	}

	/** Goes to the page the controller names next. */
	public void doNext()
	{
		final WizardPage next = pageController.next(this, currentPage);
		if (next instanceof AbstractGenericItemPage)
		{
			currentPage = (AbstractGenericItemPage) next;
			showCurrentPage();
		}
	}

	/** What Done does before the window closes; the base does nothing more. */
	public void doDone()
	{
		// nothing more to do
	}

	/** What follows Done on the given page; the base does nothing more. */
	public void doAfterDone(final AbstractGenericItemPage page)
	{
		// nothing more to do
	}
}
