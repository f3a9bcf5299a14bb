/*
 * Stand-in for the host cockpit framework: a wizard page offering decisions; the chosen one names
 * the next page.
 */
package de.hybris.platform.cockpit.wizards.generic;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.Component;


public class DecisionPage extends AbstractGenericItemPage
{
	private final List decisions = new ArrayList();
	private Decision currentDecision;
	private String nextPageWizardId;

	/** A decision: the id of the page it leads to, its label and icon. */
	public static class Decision
	{
		private final String nextPageWizardId;
		private final String decisionLabel;
		private final String decisionIcon;

		public Decision(final String nextPageWizardId, final String decisionLabel, final String decisionIcon)
		{
			this.nextPageWizardId = nextPageWizardId;
			this.decisionLabel = decisionLabel;
			this.decisionIcon = decisionIcon;
		}

		public String getNextPageWizarId()
		{
			return nextPageWizardId;
		}

		public String getDecisionLabel()
		{
			return decisionLabel;
		}

		public String getDecisionIcon()
		{
			return decisionIcon;
		}
	}

	public List getDecisions()
	{
		return decisions;
	}

	public Decision getCurrentDecsison()
	{
		return currentDecision;
	}

	public void setCurrentDecsison(final Decision decision)
	{
		this.currentDecision = decision;
	}

	/** @return the id of the page the decision leads to */
	public String getNextPageWizardId()
	{
		return nextPageWizardId;
	}

	public void setNextPageWizardId(final String nextPageWizardId)
	{
		this.nextPageWizardId = nextPageWizardId;
	}

	@Override
	public Component createRepresentationItself()
	{
		return getPageContainer();
	}
}
