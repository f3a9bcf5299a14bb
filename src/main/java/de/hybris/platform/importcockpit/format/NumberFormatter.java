package de.hybris.platform.importcockpit.format;

import de.hybris.platform.importcockpit.format.model.AbstractImportFormat;
import de.hybris.platform.importcockpit.format.model.impl.ImportNumberFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Converts a number cell written in the line's chosen source format into the form the ImpEx script reads (Locale.US, no
 * grouping, at most the format's fraction digits): "1.234,5" in the German format becomes "1234.5".
 */
public class NumberFormatter
{
	private static final Logger LOG = Logger.getLogger(NumberFormatter.class);

	private final ImportNumberFormat format;
	private final FormatBuilder formatBuilder;

	public NumberFormatter(final AbstractImportFormat format, final FormatBuilder formatBuilder)
	{
		this.format = (ImportNumberFormat) format;
		this.formatBuilder = formatBuilder;
	}

	/**
	 * A blank value, or one that is not wholly a number in the source format, is returned unchanged, so the import
	 * reports that line instead of reading a wrong number.
	 */
	public String getFormattedNumberString(final String value)
	{
		if (StringUtils.isBlank(value))
		{
			return value;
		}
		final String text = value.trim();
		final ParsePosition position = new ParsePosition(0);
		final Number number = formatBuilder.buildNumberFormat(format).parse(text, position);
		if (number == null || position.getIndex() < text.length())
		{
			LOG.warn("'" + value + "' is not a number in the format " + format.getLabel());
			return value;
		}
		final DecimalFormat impexFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
		impexFormat.setMinimumFractionDigits(format.getMinFractionDigits());
		impexFormat.setMaximumFractionDigits(format.getMaxFractionDigits());
		return impexFormat.format(number);
	}
}
