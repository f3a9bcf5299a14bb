/*
 * Stand-in for the host cockpit framework: the browser area's listener; the first item selected in
 * a browser is opened in the editor area of the area's perspective.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.BrowserModelListener;
import de.hybris.platform.cockpit.session.SearchBrowserModel;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UISessionUtils;


public class DefaultSearchContextBrowserModelListener implements BrowserModelListener
{
	private final AbstractBrowserArea area;

	public DefaultSearchContextBrowserModelListener(final AbstractBrowserArea area)
	{
		this.area = area;
	}

	@Override
	public void selectionChanged(final BrowserModel browserModel)
	{
		final UICockpitPerspective perspective = UISessionUtils.getCurrentSession().getCurrentPerspective();
		if (browserModel instanceof SearchBrowserModel && perspective != null && perspective.getBrowserArea() == area
				&& !((SearchBrowserModel) browserModel).getSelectedItems().isEmpty())
		{
			perspective.activateItemInEditor(((SearchBrowserModel) browserModel).getSelectedItems().get(0));
		}
	}
}
