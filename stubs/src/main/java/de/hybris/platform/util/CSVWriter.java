/*
 * Stand-in for the host platform: writes CSV lines (';' separated, '"' quoted where needed, '\n'
 * ended) to a writer or a file, the file opened for appending when asked. Apache commons-csv
 * formats the fields; source lines are written as they are.
 */
package de.hybris.platform.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.QuoteMode;


public class CSVWriter
{
	private static final CSVFormat FORMAT = CSVFormat.DEFAULT.builder().setDelimiter(CSVConstants.DEFAULT_FIELD_SEPARATOR)
			.setQuote(CSVConstants.DEFAULT_QUOTE_CHARACTER).setQuoteMode(QuoteMode.MINIMAL).setRecordSeparator('\n').build();

	private final Writer writer;

	public CSVWriter(final Writer writer)
	{
		this.writer = writer;
	}

	public CSVWriter(final File file, final String encoding, final boolean append) throws IOException
	{
		this(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append), encoding)));
	}

	/**
	 * Writes one line: the values of the keys 0 to the highest key in order, a missing or null value as an empty
	 * field. An empty map gives an empty line.
	 */
	public void write(final Map<Integer, String> line) throws IOException
	{
		final String[] fields = new String[line.isEmpty() ? 0 : Collections.max(line.keySet()).intValue() + 1];
		for (int i = 0; i < fields.length; i++)
		{
			fields[i] = line.get(Integer.valueOf(i));
		}
		FORMAT.printRecord(writer, (Object[]) fields);
	}

	public void write(final List<Map<Integer, String>> lines) throws IOException
	{
		for (final Map<Integer, String> line : lines)
		{
			write(line);
		}
	}

	/**
	 * Writes the text as it is, followed by a line break.
	 */
	public void writeSrcLine(final String line) throws IOException
	{
		writer.write(line);
		writer.write('\n');
	}

	public void close() throws IOException
	{
		writer.close();
	}

	public void closeQuietly()
	{
		try
		{
			close();
		}
		catch (final IOException e)
		{
			// quietly
		}
	}
}
