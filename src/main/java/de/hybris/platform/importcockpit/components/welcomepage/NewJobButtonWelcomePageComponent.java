/*
 * Builds a right-aligned welcome-page box holding one button that opens a new-item wizard for the
 * "FentaTroCronJob" template. All the work happens in the constructor: it styles the box, creates
 * the button and its click listener, then checks whether the current perspective has anything
 * creatable to decide whether the button is visible. The click listener reads the session, the
 * type service and the "uiConfigurationService" bean at click time, not at construction, so each
 * click builds a fresh wizard.
 */
package de.hybris.platform.importcockpit.components.welcomepage;

import de.hybris.platform.cockpit.components.StyledDiv;
import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.services.config.UIConfigurationService;
import de.hybris.platform.cockpit.services.config.WizardConfiguration;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.cockpit.session.impl.TemplateListEntry;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.cockpit.wizards.generic.NewItemWizard;

import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Menupopup;

/**
 * Welcome-page box with a button that starts the new-item wizard for FentaTroCronJob. The
 * button is shown only when the current perspective offers at least one creatable entry.
 */
public class NewJobButtonWelcomePageComponent extends StyledDiv
{
	public NewJobButtonWelcomePageComponent()
	{
		super();
		setWidth("100%");
		setSclass("newItemGroupbox");
		final Div containerDiv = getContainerDiv();
		containerDiv.setWidth("100%");
		containerDiv.setAlign("right");
		UITools.modifyStyle(containerDiv, "text-align", "left");
		// The perspective is read once here and reused below for the visibility check.
		final UICockpitPerspective perspective = UISessionUtils.getCurrentSession().getCurrentPerspective();

		perspective.getEditorArea().getCurrentObjectType();

		final Button toolbarButton = new Button(Labels.getLabel("fentatro.newitem.button.label"));
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			UITools.applyTestID(toolbarButton, "CreateNewItemBtn_EA_");
		}

		// This call replaces the "newItemGroupbox" class set at the start, so the box ends up with
		// the class "newItem".
		setSclass("newItem");
		toolbarButton.setParent(containerDiv);
		toolbarButton.setDisabled(false);
		toolbarButton.setTooltiptext(Labels.getLabel("editorarea.button.createnewitem.tooltip"));
		toolbarButton.addEventListener("onClick", new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				final ObjectTemplate wizardObjectTemplate = UISessionUtils.getCurrentSession().getTypeService()
						.getObjectTemplate("FentaTroCronJob");
				// The wizard is parented to this component's root, so it opens over the whole page
				// rather than inside the box.
				final NewItemWizard itemWizard = new NewItemWizard(wizardObjectTemplate, NewJobButtonWelcomePageComponent.this
						.getRoot(), null);

				final UIConfigurationService uiConfigurationService = (UIConfigurationService) SpringUtil
						.getBean("uiConfigurationService");
				// With no configuration service the wizard may create but not select; with one, a
				// missing "wizardConfig" falls back to those same two defaults.
				if (uiConfigurationService == null)
				{
					itemWizard.setAllowSelect(false);
					itemWizard.setAllowCreate(true);
				}
				else
				{
					WizardConfiguration config = uiConfigurationService.getComponentConfiguration(wizardObjectTemplate,
							"wizardConfig", WizardConfiguration.class);
					itemWizard.setAllowSelect((config != null) ? config.isSelectMode() : false);
					itemWizard.setAllowCreate((config != null) ? config.isCreateMode() : true);
				}

				itemWizard.start();
			}
		});


		// The popup is filled by generateCreateMenuitems only to learn whether any create entry
		// exists; the button's click handler never opens it.
		final Menupopup menupopup = new Menupopup();
		menupopup.setParent(containerDiv);

		boolean hasEntry = false;
		// A perspective that is not a BaseUICockpitPerspective leaves hasEntry false, which hides
		// the button.
		if (perspective instanceof BaseUICockpitPerspective)
		{
			if (((BaseUICockpitPerspective) perspective).generateCreateMenuitems(menupopup, false))
			{
				hasEntry = true;
			}
			else
			{
				// Fallback when no menu items were generated: the first template the perspective
				// can create that is not abstract is enough; a null list leaves the button hidden.
				List<TemplateListEntry> templateList = ((BaseUICockpitPerspective) perspective).getTemplateList();
				if (templateList != null)
				{
					for (TemplateListEntry templateListEntry : templateList)
					{
						if (((BaseUICockpitPerspective) perspective).canCreate(templateListEntry)
								&& !templateListEntry.isAbstract())
						{
							hasEntry = true;
							break;
						}
					}
				}
			}
		}

		toolbarButton.setVisible(hasEntry);
	}
}
