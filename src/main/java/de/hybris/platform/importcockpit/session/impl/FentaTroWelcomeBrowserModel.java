/*
 * Backs a welcome page that holds no items: item lookups return an empty list or null, and the
 * item-changing methods do nothing. Its label greets the current session user, and its view is a
 * FentaTroWelcomeContentBrowser. Its only state is the welcome template string, which clone copies
 * into a fresh instance.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.AbstractAdvancedBrowserModel;
import de.hybris.platform.core.model.user.UserModel;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zkoss.util.resource.Labels;

public class FentaTroWelcomeBrowserModel extends AbstractAdvancedBrowserModel
{
	private String welcomeTemplate;

	public FentaTroWelcomeBrowserModel()
	{
		super(null);
	}

	public String getLabel()
	{
		final UserModel user = UISessionUtils.getCurrentSession().getUser();
		final String userName = user.getName();
		// The user's name is used unless it is null, empty or whitespace, in which case the uid is
		// used; e.g. name "  " and uid "jdoe" pass "jdoe" as the only label argument.
		final String[] params = StringUtils.isNotBlank(userName) ? new String[]
		{ userName } : new String[]
		{ user.getUid() };

		return Labels.getLabel("fentatro.welcome.title", params);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// clone builds a new instance instead of calling super.clone, so welcomeTemplate is the
		// only state carried over.
		final FentaTroWelcomeBrowserModel browserModel = new FentaTroWelcomeBrowserModel();
		browserModel.setWelcomeTemplate(this.welcomeTemplate);
		return browserModel;
	}

	public List<TypedObject> getItems()
	{
		// The shared immutable empty list; callers that try to add to it get
		// UnsupportedOperationException.
		return Collections.EMPTY_LIST;
	}

	@Override
	public void updateItems()
	{
	}

	public void blacklistItems(final Collection<Integer> indexes)
	{
	}

	public void removeItems(final Collection<Integer> indexes)
	{
	}

	public AbstractContentBrowser createViewComponent()
	{
		return new FentaTroWelcomeContentBrowser();
	}

	public TypedObject getItem(final int index)
	{
		return null;
	}

	/**
	 * @return the welcomeTemplate
	 */
	public String getWelcomeTemplate()
	{
		return welcomeTemplate;
	}

	/**
	 * @param welcomeTemplateUri
	 *           the welcomeTemplate to set
	 */
	public void setWelcomeTemplate(final String welcomeTemplateUri)
	{
		this.welcomeTemplate = welcomeTemplateUri;
	}
}
