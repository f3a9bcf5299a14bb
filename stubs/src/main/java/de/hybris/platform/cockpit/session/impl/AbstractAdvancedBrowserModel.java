/*
 * Stand-in for the host cockpit framework: the base of browsers that fill their own view.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.session.AdvancedBrowserModel;


public abstract class AbstractAdvancedBrowserModel extends AbstractBrowserModel implements AdvancedBrowserModel
{
	/**
	 * @param objectTemplate
	 *           the template of the items shown; the stand-in's advanced browsers search nothing, so it is not kept
	 */
	public AbstractAdvancedBrowserModel(final ObjectTemplate objectTemplate)
	{
		super();
	}
}
