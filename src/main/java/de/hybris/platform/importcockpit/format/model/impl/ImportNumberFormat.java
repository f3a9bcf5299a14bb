/*
 * Number format settings for import cell values, read and written through JAXB as
 * "importNumberFormat". On top of the pattern and locale held by AbstractImportFormat, it keeps
 * separator characters, fraction digit bounds and a display format string. getLabel builds a
 * readable summary from these fields. equals and hashCode compare only the superclass state plus
 * displayFormat.
 */
package de.hybris.platform.importcockpit.format.model.impl;

import de.hybris.platform.importcockpit.format.model.AbstractImportFormat;

import java.io.Serializable;
import java.util.Locale;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Format settings for number import cell values.
 */
@XmlType(name = "importNumberFormat")
public class ImportNumberFormat extends AbstractImportFormat implements Serializable
{
	private char groupSeparator;
	private char decimalSeparator;
	private int maxFractionDigits;
	private int minFractionDigits;

	private String displayFormat;

	/**
	 * Private no-argument constructor for JAXB; fields keep their defaults ('\0' chars, 0 digits,
	 * null display format) until the setters fill them.
	 */
	private ImportNumberFormat()
	{
	}

	/**
	 * minFractionDigits comes before maxFractionDigits in the argument list, so swapping them at a
	 * call site still compiles but stores the bounds reversed.
	 */
	public ImportNumberFormat(final String pattern, final String displayFormat, final char groupSeparator,
			final char decimalSeparator, final int minFractionDigits, final int maxFractionDigits, final Locale locale)
	{
		super(pattern, locale);
		this.groupSeparator = groupSeparator;
		this.decimalSeparator = decimalSeparator;
		this.minFractionDigits = minFractionDigits;
		this.maxFractionDigits = maxFractionDigits;
		this.displayFormat = displayFormat;

	}

	/**
	 * XmlTransient keeps this derived value out of the XML form.
	 */
	@Override
	@XmlTransient
	public String getLabel()
	{
		// Example: display "#,##0.00", group ',', decimal '.', locale en gives "#,##0.00
		// [,|.|en]".
		return getDisplayFormat() + " [" + getGroupSeparator() + "|" + getDecimalSeparator() + "|" + getLocale() + "]";
	}

	@Override
	public boolean equals(final Object obj)
	{
		// Beyond super.equals, only displayFormat is compared. Two formats that differ just in
		// separators or fraction digits count as equal.
		if (super.equals(obj) && obj instanceof ImportNumberFormat)
		{
			return ObjectUtils.equals(getDisplayFormat(), ((ImportNumberFormat) obj).getDisplayFormat());
		}
		else
		{
			return false;
		}

	}

	@Override
	public int hashCode()
	{
		// Mixes the same fields equals compares (super state plus displayFormat), so equal objects
		// always hash alike; ObjectUtils and HashCodeBuilder both accept a null displayFormat.
		return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(displayFormat).toHashCode();
	}

	public char getGroupSeparator()
	{
		return groupSeparator;
	}

	public void setGroupSeparator(final char groupSeparator)
	{
		this.groupSeparator = groupSeparator;
	}

	public char getDecimalSeparator()
	{
		return decimalSeparator;
	}

	public void setDecimalSeparator(final char decimalSeparator)
	{
		this.decimalSeparator = decimalSeparator;
	}

	public int getMaxFractionDigits()
	{
		return maxFractionDigits;
	}

	public void setMaxFractionDigits(final int maxFractionDigits)
	{
		this.maxFractionDigits = maxFractionDigits;
	}

	public int getMinFractionDigits()
	{
		return minFractionDigits;
	}

	public void setMinFractionDigits(final int minFractionDigits)
	{
		this.minFractionDigits = minFractionDigits;
	}

	public String getDisplayFormat()
	{
		return displayFormat;
	}

	public void setDisplayFormat(final String displayFormat)
	{
		this.displayFormat = displayFormat;
	}
}
