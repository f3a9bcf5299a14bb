/*
 * Stand-in for the host cockpit framework: a wizard page showing its container.
 */
package de.hybris.platform.cockpit.wizards.generic;

import org.zkoss.zk.ui.Component;


public class DefaultGenericItemPage extends AbstractGenericItemPage
{
	@Override
	public Component createRepresentationItself()
	{
		return getPageContainer();
	}
}
