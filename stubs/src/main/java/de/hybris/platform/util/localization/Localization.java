/*
 * Stand-in for the host platform: localized texts, read from the extensions' localization files
 * (classpath localization/*-locales_en.properties). A key without text is returned as it is.
 */
package de.hybris.platform.util.localization;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;


/**
 * Loads only the English texts, once, and returns them whatever the session language, whereas the
 * platform gives the text in the current session's language.
 */
public final class Localization
{
	private static Properties texts;

	private Localization()
	{
		// static only
	}

	private static synchronized Properties getTexts()
	{
		if (texts == null)
		{
			texts = new Properties();
			try
			{
				for (final Resource resource : new PathMatchingResourcePatternResolver()
						.getResources("classpath*:localization/*-locales_en.properties"))
				{
					try (Reader reader = new InputStreamReader(resource.getInputStream(), StandardCharsets.UTF_8))
					{
						texts.load(reader);
					}
				}
			}
			catch (final IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return texts;
	}

	public static String getLocalizedString(final String key)
	{
		return getTexts().getProperty(key, key);
	}

	public static String getLocalizedString(final String key, final Object[] arguments)
	{
		return MessageFormat.format(getLocalizedString(key), arguments);
	}
}
