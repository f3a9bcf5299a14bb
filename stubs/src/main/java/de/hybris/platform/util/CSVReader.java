/*
 * Stand-in for the host platform: reads CSV records from a stream. It reads physical lines itself
 * (skips the first lines to skip, comment lines and empty lines, counts line numbers, keeps the
 * source text); Apache commons-csv splits a record's text into fields. A quoted field left open
 * runs on into the next line; malformed input raises an IllegalStateException.
 */
package de.hybris.platform.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;


public class CSVReader
{
	private final BufferedReader reader;
	private char[] fieldSeparator =
	{ CSVConstants.DEFAULT_FIELD_SEPARATOR };
	private char textSeparator = CSVConstants.DEFAULT_QUOTE_CHARACTER;
	private char[] commentOut = {};
	private int linesToSkip;
	private int linesRead;
	private int currentLineNumber;
	private String sourceLine;
	private Map<Integer, String> line;

	public CSVReader(final InputStream input, final String encoding) throws UnsupportedEncodingException
	{
		this.reader = new BufferedReader(new InputStreamReader(input, encoding));
	}

	/**
	 * Only the first separator is used for splitting.
	 */
	public void setFieldSeparator(final char[] fieldSeparator)
	{
		this.fieldSeparator = fieldSeparator;
	}

	public char[] getFieldSeparator()
	{
		return fieldSeparator;
	}

	public void setTextSeparator(final char textSeparator)
	{
		this.textSeparator = textSeparator;
	}

	/**
	 * A line starting with one of these characters is a comment.
	 */
	public void setCommentOut(final char[] commentOut)
	{
		this.commentOut = commentOut;
	}

	/**
	 * The first lines to skip are physical lines, skipped whatever they hold.
	 */
	public void setLinesToSkip(final int linesToSkip)
	{
		this.linesToSkip = linesToSkip;
	}

	/**
	 * Moves to the next record.
	 * 
	 * @return false at the end of the input
	 * @throws IllegalStateException
	 *            if the record is malformed, e.g. a quoted field is never closed
	 */
	public boolean readNextLine()
	{
		String text = readPhysicalLine();
		while (text != null && (linesRead <= linesToSkip || text.isEmpty() || ArrayUtils.contains(commentOut, text.charAt(0))))
		{
			text = readPhysicalLine();
		}
		if (text == null)
		{
			return false;
		}
		currentLineNumber = linesRead;
		final CSVFormat format = CSVFormat.DEFAULT.builder().setDelimiter(fieldSeparator[0]).setQuote(textSeparator).build();
		final String quote = String.valueOf(textSeparator);
		final StringBuilder record = new StringBuilder(text);
		int quotes = StringUtils.countMatches(text, quote);
		while (true)
		{
			try (CSVParser parser = CSVParser.parse(record.toString(), format))
			{
				final CSVRecord fields = parser.getRecords().get(0);
				line = new HashMap<Integer, String>();
				for (int i = 0; i < fields.size(); i++)
				{
					line.put(Integer.valueOf(i), fields.get(i));
				}
				sourceLine = record.toString();
				return true;
			}
			catch (final IOException | UncheckedIOException e)
			{
				// An odd count of quote characters means a quoted field is still open: it runs on into the next lines
				// until the count is even. With no line left to add, the record is malformed.
				final int length = record.length();
				String next;
				while (quotes % 2 == 1 && (next = readPhysicalLine()) != null)
				{
					record.append('\n').append(next);
					quotes += StringUtils.countMatches(next, quote);
				}
				if (record.length() == length)
				{
					throw new IllegalStateException("malformed CSV in line " + currentLineNumber + ": " + e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * @return the fields of the current record by position, from 0
	 */
	public Map<Integer, String> getLine()
	{
		return line;
	}

	/**
	 * @return the physical line number (from 1, skipped lines counted) the current record starts on
	 */
	public int getCurrentLineNumber()
	{
		return currentLineNumber;
	}

	/**
	 * @return the text of the current record as read
	 */
	public String getSourceLine()
	{
		return sourceLine;
	}

	public void close() throws IOException
	{
		reader.close();
	}

	private String readPhysicalLine()
	{
		try
		{
			final String text = reader.readLine();
			if (text != null)
			{
				linesRead++;
			}
			return text;
		}
		catch (final IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
