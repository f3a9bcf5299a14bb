/*
 * Shows a wizard page with a one-column listbox of two choices: load a stored mapping
 * (MappingLoadPage) or go to the target page (MappingTargetPage). Each render rebuilds the choices
 * and clears any earlier choice. Each row shows an icon, a title and a description. Selecting a
 * row records that decision and its next page id in the DecisionPage state. The wizard then moves
 * on at once if the controller returns a following page; otherwise only the wizard buttons are
 * refreshed.
 */
package de.hybris.platform.importcockpit.wizzard.mapping.page;

import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.cockpit.wizards.WizardPage;
import de.hybris.platform.cockpit.wizards.generic.DecisionPage;

import org.apache.commons.lang.StringUtils;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.SimpleListModel;
import org.zkoss.zul.Vbox;

/**
 * WizardPage using a row oriented Listbox with decisions that are available for the next step of the import.
 */
public class MappingDecisionPage extends DecisionPage
{
	@Override
	public Component createRepresentationItself()
	{
		// Rebuilding the decisions on every render clears any earlier choice, so returning to this
		// page shows no row selected and no next page id stored.
		resetDecisions();
		UITools.detachChildren(getPageContent());

		final Div firstStep = new Div();
		firstStep.setParent(getPageContent());

		final Listbox listbox = new Listbox();
		listbox.setSclass("decisionCmsWizardPage");
		listbox.setWidth("100%");
		listbox.setParent(firstStep);
		// The model wraps the list filled by resetDecisions, so rows appear in the order added
		// there: load first, target second.
		listbox.setModel(new SimpleListModel(getDecisions()));
		listbox.setItemRenderer(new ListitemRenderer()
		{

			@Override
			public void render(final Listitem item, final Object data) throws Exception
			{
				// Rows are deselected first and selected only if they equal the current decision;
				// right after resetDecisions that decision is null, so no row starts selected.
				item.setSelected(false);
				if (data.equals(getCurrentDecsison()))
				{
					item.setSelected(true);
				}

				final Listcell decisionCell = new Listcell();
				decisionCell.setSclass("decisionSelectorRow");
				decisionCell.setParent(item);

				// The cast holds because resetDecisions adds only MappingDecision instances to the
				// list.
				final MappingDecision decision = (MappingDecision) data;
				item.setValue(decision);

				final Div itemDiv = new Div();
				itemDiv.setParent(decisionCell);
				itemDiv.setHeight("100%");
				itemDiv.setWidth("100%");

				final Hbox hbox = new Hbox();
				hbox.setParent(itemDiv);
				hbox.setWidth("100%");
				hbox.setHeight("100%");
				// The widths string fixes the first column, which holds the icon, at 20 pixels and
				// leaves the text column unset.
				hbox.setWidths("20px,");
				hbox.setSclass("contentElementBox");

				String icon = decision.getDecisionIcon();
				// A null or empty icon falls back to the default wizard node image; both decisions
				// added in resetDecisions pass null, so both use it.
				if (StringUtils.isEmpty(icon))
				{
					icon = "/cockpit/images/defaultWizardNode.gif";
				}
				final Image img = new Image(icon);
				img.setSclass("contentElementImage");

				hbox.appendChild(img);

				final Vbox textVbox = new Vbox();

				final Div titleDiv = new Div();
				titleDiv.setSclass("contentElementName");

				final Label titleLabel = new Label(decision.getDecisionLabel());
				titleDiv.appendChild(titleLabel);
				textVbox.appendChild(titleDiv);

				final Label descriptionLabel = new Label(decision.getDecisionDescription());
				descriptionLabel.setSclass("contentElementDescription");
				textVbox.appendChild(descriptionLabel);

				hbox.appendChild(textVbox);
			}
		});


		final EventListener decisionSelectorListener = new EventListener()
		{

			public void onEvent(final Event event) throws Exception
			{
				// The decision is looked up in the model by the selected row index, not read from
				// the item value set by the renderer.
				final Decision currentDecision = (Decision) listbox.getModel().getElementAt(listbox.getSelectedIndex());
				setCurrentDecsison(currentDecision);
				setNextPageWizardId(getCurrentDecsison().getNextPageWizarId());
				// The controller is asked for the following page only after the decision and its
				// page id are stored on this page.
				final WizardPage nextPage = getCurrentController().next(getWizard(), getWizard().getCurrentPage());

				if (nextPage == null)
				{
					getWizard().refreshButtons();
				}
				else
				{
					getWizard().doNext();
				}
			}
		};

		// Registers the handler for the listbox onSelect event, so each row selection triggers it.
		UITools.addBusyListener(listbox, "onSelect", decisionSelectorListener, null, null);

		return getPageContainer();
	}

	@SuppressWarnings("unchecked")
	private void resetDecisions()
	{
		// Clearing first keeps repeated renders from adding the two entries again.
		getDecisions().clear();
		// The first argument is the id of the wizard page to open next.
		getDecisions().add(
				new MappingDecision(MappingLoadPage.MAPPING_LOAD_PAGE,//
						Labels.getLabel("fentatro.mappingwizard.loadpage.title"), //
						Labels.getLabel("fentatro.mappingwizard.decisionpage.load.description"),//
						null));
		getDecisions().add(
				new MappingDecision(MappingTargetPage.MAPPING_TARGET_PAGE,//
						Labels.getLabel("fentatro.mappingwizard.targetpage.title"), //
						Labels.getLabel("fentatro.mappingwizard.decisionpage.target.description"),//
						null));
		setCurrentDecsison(null);
		setNextPageWizardId(null);
	}

	/**
	 * Adds a description text shown under the title, while the next page id, label and icon go to
	 * the Decision superclass.
	 */
	public class MappingDecision extends Decision
	{
		private String decisionDesc;


		public MappingDecision(final String nextWizardPageId, final String decisionLabel, final String decisionDescription,
				final String decisionIcon)

		{
			super(nextWizardPageId, decisionLabel, decisionIcon);
			decisionDesc = decisionDescription;
		}

		/**
		 * @return the decisionDescription
		 */
		private String getDecisionDescription()
		{
			return decisionDesc;
		}

		/**
		 * @param decisionDescription
		 *           the decisionDescription to set
		 */
		public void setDecisionDescription(final String decisionDescription)
		{
			this.decisionDesc = decisionDescription;
		}
	}
}
