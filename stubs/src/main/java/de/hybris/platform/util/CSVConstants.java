/*
 * Stand-in for the host platform: the defaults of its CSV reader and writer (field separator ';',
 * quote character '"', encoding UTF-8).
 */
package de.hybris.platform.util;

public final class CSVConstants
{
	public static final char DEFAULT_FIELD_SEPARATOR = ';';
	public static final char DEFAULT_QUOTE_CHARACTER = '"';
	public static final String DEFAULT_ENCODING = "UTF-8";

	private CSVConstants()
	{
		// constants only
	}
}
