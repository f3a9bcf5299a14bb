package de.hybris.platform.importcockpit.format;

import de.hybris.platform.importcockpit.constants.FentaTroConstants;
import de.hybris.platform.importcockpit.format.model.impl.ImportDateFormat;
import de.hybris.platform.importcockpit.format.model.impl.ImportNumberFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Spring bean "formatBuilder". Supplies the formats the format box of a number or date mapping line offers (the first
 * of each list is a line's default) and builds the parser for a number format.
 */
public class FormatBuilder
{
	/**
	 * The generated script sets #%impex.setLocale(Locale.US), and a date line's pattern goes into its header as
	 * [dateformat=...], so dates are read in that locale.
	 */
	private static final Locale IMPEX_LOCALE = Locale.US;

	/**
	 * The usual ways source files write numbers: US, German, French and Swiss grouping and decimal separators.
	 */
	public List<ImportNumberFormat> getNumberFormats()
	{
		return Arrays.asList(new ImportNumberFormat("#,##0.######", "1,234.56", ',', '.', 0, 6, Locale.US), //
				new ImportNumberFormat("#,##0.######", "1.234,56", '.', ',', 0, 6, Locale.GERMANY), //
				new ImportNumberFormat("#,##0.######", "1 234,56", ' ', ',', 0, 6, Locale.FRANCE), //
				new ImportNumberFormat("#,##0.######", "1'234.56", '\'', '.', 0, 6, new Locale("de", "CH")));
	}

	/**
	 * One format for each of {@link FentaTroConstants#DATE_FORMAT_PATTERNS}.
	 */
	public List<ImportDateFormat> getDateFormats()
	{
		final List<ImportDateFormat> formats = new ArrayList<ImportDateFormat>();
		for (final String pattern : FentaTroConstants.DATE_FORMAT_PATTERNS)
		{
			formats.add(new ImportDateFormat(pattern, IMPEX_LOCALE));
		}
		return formats;
	}

	/**
	 * The pattern with the locale's symbols, the format's own group and decimal separators and fraction digits; it parses
	 * to BigDecimal.
	 */
	public DecimalFormat buildNumberFormat(final ImportNumberFormat format)
	{
		final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(format.getLocale());
		symbols.setGroupingSeparator(format.getGroupSeparator());
		symbols.setDecimalSeparator(format.getDecimalSeparator());
		final DecimalFormat decimalFormat = new DecimalFormat(format.getPattern(), symbols);
		decimalFormat.setMinimumFractionDigits(format.getMinFractionDigits());
		decimalFormat.setMaximumFractionDigits(format.getMaxFractionDigits());
		decimalFormat.setParseBigDecimal(true);
		return decimalFormat;
	}
}
