package de.hybris.platform.importcockpit.format.model;

import java.io.Serializable;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.LocaleUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Common base of the date and number formats. Formats of the same class with the same pattern and locale are equal, so a
 * format read back from a stored mapping matches the one the format box offers. JAXB binds the getter/setter pairs; the
 * locale is stored by its code, e.g. "de_DE".
 */
public abstract class AbstractImportFormat implements ImportFormat, Serializable
{
	private String pattern;
	private Locale locale;

	protected AbstractImportFormat()
	{
	}

	public AbstractImportFormat(final String pattern, final Locale locale)
	{
		this.pattern = pattern;
		this.locale = locale;
	}

	@Override
	public String getPattern()
	{
		return pattern;
	}

	public void setPattern(final String pattern)
	{
		this.pattern = pattern;
	}

	@Override
	@XmlTransient
	public Locale getLocale()
	{
		return locale;
	}

	@XmlElement(name = "locale")
	public String getLocaleCode()
	{
		return locale == null ? null : locale.toString();
	}

	public void setLocaleCode(final String localeCode)
	{
		this.locale = LocaleUtils.toLocale(localeCode);
	}

	/**
	 * The pattern itself, e.g. "dd.MM.yyyy HH:mm".
	 */
	@Override
	public String getLabel()
	{
		return getPattern();
	}

	@Override
	public String getTooltip()
	{
		return getPattern();
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null || obj.getClass() != getClass())
		{
			return false;
		}
		final AbstractImportFormat other = (AbstractImportFormat) obj;
		return ObjectUtils.equals(pattern, other.pattern) && ObjectUtils.equals(locale, other.locale);
	}

	@Override
	public int hashCode()
	{
		return new HashCodeBuilder(17, 37).append(pattern).append(locale).toHashCode();
	}
}
