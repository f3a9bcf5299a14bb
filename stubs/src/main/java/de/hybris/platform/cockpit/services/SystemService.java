/*
 * Stand-in for the host cockpit framework: system data the cockpit offers (the languages).
 */
package de.hybris.platform.cockpit.services;

import de.hybris.platform.core.model.c2l.LanguageModel;

import java.util.Set;


public interface SystemService
{
	Set<LanguageModel> getAvailableLanguages();
}
