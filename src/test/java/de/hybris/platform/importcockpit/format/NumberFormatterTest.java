/*
 * Checks NumberFormatter, which rewrites a cell written in one of FormatBuilder's offered number
 * formats into the ImpEx form, with a dot as decimal mark and no grouping. A cell that does not
 * wholly parse in the chosen format comes back unchanged, and null comes back as null.
 */
package de.hybris.platform.importcockpit.format;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.format.model.impl.ImportNumberFormat;

import java.util.List;

import org.junit.Test;


public class NumberFormatterTest
{
	private final FormatBuilder formatBuilder = new FormatBuilder();

	@Test
	public void cellsInEachOfferedFormatBecomeTheImpExForm()
	{
		// Cell i is written in format i, in the order getNumberFormats returns them; the size
		// check keeps that pairing from silently going out of step.
		final String[] cells =
		{ "-1,234,567.5", "-1.234.567,5", "-1 234 567,5", "-1'234'567.5" };
		final List<ImportNumberFormat> formats = formatBuilder.getNumberFormats();
		assertThat(formats).hasSize(cells.length);
		for (int i = 0; i < cells.length; i++)
		{
			assertThat(new NumberFormatter(formats.get(i), formatBuilder).getFormattedNumberString(cells[i])).isEqualTo(
					"-1234567.5");
		}
	}

	@Test
	public void cellsThatAreNotWhollyANumberInTheFormatStayAsTheyAre()
	{
		final NumberFormatter german = new NumberFormatter(formatBuilder.getNumberFormats().get(1), formatBuilder);
		// Format 1 reads the dot as grouping and the comma as decimal mark (see "-1.234.567,5"
		// above), so "1,234.56" does not wholly match and is returned as given.
		assertThat(german.getFormattedNumberString("1,234.56")).isEqualTo("1,234.56");
		assertThat(german.getFormattedNumberString(null)).isNull();
	}
}
