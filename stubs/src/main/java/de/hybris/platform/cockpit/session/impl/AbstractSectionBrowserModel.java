/*
 * Stand-in for the host cockpit framework: the base of browsers made of sections; they list no
 * items of their own.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.SectionBrowserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public abstract class AbstractSectionBrowserModel extends AbstractBrowserModel implements SectionBrowserModel
{
	private List<BrowserSectionModel> browserSectionModels = Collections.emptyList();

	@Override
	public List<BrowserSectionModel> getBrowserSectionModels()
	{
		return browserSectionModels;
	}

	public void setBrowserSectionModels(final List<BrowserSectionModel> browserSectionModels)
	{
		this.browserSectionModels = new ArrayList<>(browserSectionModels);
	}

	@Override
	public List<TypedObject> getItems()
	{
		return Collections.emptyList();
	}

	@Override
	public TypedObject getItem(final int index)
	{
		return getItems().get(index);
	}
}
