/*
 * Toolbar for the job search browser. The right side rearranges the inherited controls around a
 * new read-only sort combobox and adds order and size labels. The left side holds a single plus
 * label that opens a new-item wizard for FentaTroCronJob, with select and create modes taken from
 * the UI configuration when it is available.
 */
package de.hybris.platform.importcockpit.components.contentbrowser;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.components.contentbrowser.SearchToolbarBrowserComponent;
import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.services.config.UIConfigurationService;
import de.hybris.platform.cockpit.services.config.WizardConfiguration;
import de.hybris.platform.cockpit.session.SearchBrowserModel;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.cockpit.wizards.generic.NewItemWizard;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;

public class JobSearchToolbarBrowserComponent extends SearchToolbarBrowserComponent
{

	public JobSearchToolbarBrowserComponent(final SearchBrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	/**
	 * The result depends on the child layout the superclass produces, since children are removed
	 * and inserted by position.
	 */
	@Override
	protected Hbox createRightToolbarHbox()
	{
		final Hbox hbox = super.createRightToolbarHbox();
		hbox.setSclass("SearchToolbarBrowserComponentHbox");

		// Order: sort combobox
		sortCombobox = new Combobox();
		sortCombobox.setTooltiptext(Labels.getLabel("browserarea.sort"));
		sortCombobox.setCols(10);
		sortCombobox.addEventListener("onChange", this.sortController);
		sortCombobox.addEventListener("onLater", this.sortController);
		sortCombobox.setReadonly(true);
		// Removes the inherited first child and puts the new combobox in its place, with the order
		// label inserted before it.
		hbox.removeChild(hbox.getFirstChild());
		hbox.insertBefore(sortCombobox, hbox.getFirstChild());
		hbox.insertBefore(new Label(Labels.getLabel("fentatro.job.browser.searchtoolbar.order.label")), hbox.getFirstChild());
		// Index 4 counts the order label and combobox. With inherited children c0 to c3, the list
		// is now label, combobox, c1, c2, c3, so the size label lands before c3.
		hbox.insertBefore(new Label(Labels.getLabel("fentatro.job.browser.searchtoolbar.size.label")), (Component) hbox
				.getChildren().get(4));

		// This runs only after the new combobox has been assigned to sortCombobox.
		updateSortFields();

		return hbox;
	}

	@Override
	public boolean initialize()
	{
		// Set before super.initialize so the style class is already in place during the inherited
		// setup.
		setSclass("JobSearchToolbarBrowserComponent");
		return super.initialize();
	}

	@Override
	protected HtmlBasedComponent createLeftToolbarContent()
	{
		final Hbox left = new Hbox();
		left.setStyle("margin-left: 10px;");

		createCreateItemButton(left);

		return left;
	}

	/**
	 * The label is attached through setParent, so the caller does not need the returned component.
	 */
	private HtmlBasedComponent createCreateItemButton(final Hbox parent)
	{
		final UICockpitPerspective perspective = UISessionUtils.getCurrentSession().getCurrentPerspective();
		perspective.getEditorArea().getCurrentObjectType();
		final Label toolbarButton = new Label();
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(toolbarButton, "CreateNewItemBtn_EA_");
		}
		toolbarButton.setParent(parent);
		toolbarButton.setSclass("newItemPlusBtn");
		toolbarButton.setTooltiptext(Labels.getLabel("editorarea.button.createnewitem.tooltip"));
		toolbarButton.addEventListener("onClick", new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				// Both the template and the configuration service are looked up on every click.
				final ObjectTemplate wizardObjectTemplate = UISessionUtils.getCurrentSession().getTypeService()
						.getObjectTemplate("FentaTroCronJob");
				// The wizard is opened with this toolbar's root component as its parent.
				final NewItemWizard itemWizard = new NewItemWizard(wizardObjectTemplate, JobSearchToolbarBrowserComponent.this
						.getRoot(), null);
				final UIConfigurationService uiConfigurationService = (UIConfigurationService) SpringUtil
						.getBean("uiConfigurationService");
				// Without a configuration service, the wizard only creates. Otherwise the
				// wizardConfig for FentaTroCronJob decides, and when it is missing the wizard
				// falls back to create only, with no select.
				if (uiConfigurationService == null)
				{
					itemWizard.setAllowSelect(false);
					itemWizard.setAllowCreate(true);

				}
				else
				{
					final WizardConfiguration config = uiConfigurationService.getComponentConfiguration(
							wizardObjectTemplate, "wizardConfig", WizardConfiguration.class);
					itemWizard.setAllowSelect(config == null ? false : config.isSelectMode());
					itemWizard.setAllowCreate(config == null ? true : config.isCreateMode());
				}
				itemWizard.start();
			}
		});

		toolbarButton.setVisible(true);
		return toolbarButton;
	}
}
