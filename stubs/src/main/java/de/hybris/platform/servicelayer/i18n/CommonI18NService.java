/*
 * Stand-in for the host platform: the service layer's current language.
 */
package de.hybris.platform.servicelayer.i18n;

import de.hybris.platform.core.model.c2l.LanguageModel;


public interface CommonI18NService
{
	LanguageModel getCurrentLanguage();
}
