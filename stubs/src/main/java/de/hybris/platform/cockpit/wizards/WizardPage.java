/*
 * Stand-in for the host cockpit framework: a page of a wizard.
 */
package de.hybris.platform.cockpit.wizards;

public interface WizardPage
{
	/** @return the page's id, by which pages name their next page */
	String getId();
}
