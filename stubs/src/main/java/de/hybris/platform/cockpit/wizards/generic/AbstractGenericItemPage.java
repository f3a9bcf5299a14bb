/*
 * Stand-in for the host cockpit framework: a page of a generic wizard: a container div holding the
 * content div the page fills; the page's representation is shown in the wizard window.
 */
package de.hybris.platform.cockpit.wizards.generic;

import de.hybris.platform.cockpit.wizards.WizardPage;
import de.hybris.platform.cockpit.wizards.WizardPageController;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Div;


public abstract class AbstractGenericItemPage implements WizardPage
{
	private String id;
	private GenericItemWizard wizard;
	private final Div pageContainer = new Div();
	private final Div pageContent = new Div();

	public AbstractGenericItemPage()
	{
		pageContainer.appendChild(pageContent);
	}

	@Override
	public String getId()
	{
		return id;
	}

	public void setId(final String id)
	{
		this.id = id;
	}

	public GenericItemWizard getWizard()
	{
		return wizard;
	}

	public void setWizard(final GenericItemWizard wizard)
	{
		this.wizard = wizard;
	}

	public Component getPageContainer()
	{
		return pageContainer;
	}

	public Component getPageContent()
	{
		return pageContent;
	}

	/** @return the controller of the page's wizard */
	public WizardPageController getCurrentController()
	{
		return wizard.getPageController();
	}

	/** @return what the wizard window shows of the page */
	public abstract Component createRepresentationItself();
}
