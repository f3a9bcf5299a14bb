/*
 * Stand-in for the host cockpit framework: decides a wizard's next page.
 */
package de.hybris.platform.cockpit.wizards;

import de.hybris.platform.cockpit.wizards.generic.GenericItemWizard;


public interface WizardPageController
{
	/** @return the page after the current one, null for none */
	WizardPage next(GenericItemWizard wizard, WizardPage currentPage);
}
