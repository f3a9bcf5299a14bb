/*
 * Stand-in for the host platform: the current language is the configured default language.
 */
package de.hybris.platform.servicelayer.i18n.impl;

import de.hybris.platform.core.model.c2l.LanguageModel;
import de.hybris.platform.servicelayer.i18n.CommonI18NService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Required;


public class DefaultCommonI18NService implements CommonI18NService
{
	private FlexibleSearchService flexibleSearchService;
	private String defaultLanguage = "en";

	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}

	public void setDefaultLanguage(final String defaultLanguage)
	{
		this.defaultLanguage = defaultLanguage;
	}

	/**
	 * The platform takes the current language from the session. This stub always searches for the
	 * language whose isocode is defaultLanguage ("en" unless set), and it throws when no such
	 * language is saved.
	 */
	@Override
	public LanguageModel getCurrentLanguage()
	{
		return flexibleSearchService.<LanguageModel> search("SELECT {pk} FROM {Language} WHERE {isocode} = ?isocode",
				Collections.singletonMap("isocode", defaultLanguage)).getResult().get(0);
	}
}
