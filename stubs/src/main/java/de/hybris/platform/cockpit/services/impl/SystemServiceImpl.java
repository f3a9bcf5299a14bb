/*
 * Stand-in for the host cockpit framework: the available languages are the languages in the store.
 */
package de.hybris.platform.cockpit.services.impl;

import de.hybris.platform.cockpit.services.SystemService;
import de.hybris.platform.core.model.c2l.LanguageModel;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;


public class SystemServiceImpl implements SystemService
{
	private FlexibleSearchService flexibleSearchService;

	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	@Override
	public Set<LanguageModel> getAvailableLanguages()
	{
		return new LinkedHashSet<>(flexibleSearchService.<LanguageModel> search(
				"SELECT {pk} FROM {Language} ORDER BY {isocode}").getResult());
	}
}
