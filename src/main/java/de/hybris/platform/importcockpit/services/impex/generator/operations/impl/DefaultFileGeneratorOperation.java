/*
 * Provides file helpers for the generator: it names an import package from the cron job code and
 * the current time, creates temporary files, and writes one row map to a CSV file. Failures do not
 * throw. createTmpFile returns null and writeToCsvFile returns false, and errors are logged only
 * when debug logging is enabled.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.impex.generator.operations.FileGeneratorOperation;
import de.hybris.platform.util.CSVWriter;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;

public class DefaultFileGeneratorOperation extends AbstractImpexGeneratorOperation implements FileGeneratorOperation
{
	private static final Logger LOG = Logger.getLogger(DefaultFileGeneratorOperation.class);

	@Override
	public String assembleOutputFileName(final ImportCockpitCronJobModel cronJob)
	{
		final StringBuilder outputFileName = new StringBuilder();
		outputFileName.append("import_package_");
		outputFileName.append(cronJob.getCode());
		outputFileName.append("_");
		// The timestamp goes down to milliseconds, from day through millisecond, so packages for
		// the same cron job code made at different times get different names.
		outputFileName.append(DateFormatUtils.format(new Date(), "dd-MM-yyyy-HH-mm-ss-SSS"));
		return outputFileName.toString();
	}


	@Override
	public File createTmpFile(final String prefix, final String filename)
	{
		File tempFile = null;

		if (LOG.isDebugEnabled())
		{
			LOG.info(new StringBuilder("creating temp file : ").append(filename).toString()); //$NON-NLS-1$
		}


		try
		{
			// The filename is used as the suffix of a file in the default temp directory;
			// File.createTempFile requires the prefix to be at least three characters.
			tempFile = File.createTempFile(prefix, filename);
		}
		catch (final IOException e) // NOSONAR
		{
			if (LOG.isDebugEnabled())
			{
				LOG.error(new StringBuilder("Temp file ").append(filename).append(" could not be created!").toString(), e);
			}

			try
			{
				FileUtils.forceDelete(tempFile);
			}
			catch (final Exception fue) // NOSONAR
			{
				if (LOG.isDebugEnabled())
				{
					LOG.error(fue.getMessage(), fue);
				}
			}
		}

		// Null when creation failed; writeToSubDataTempFile then skips the row.
		return tempFile;
	}


	@Override
	public boolean writeToCsvFile(final File file, final String encoding, final Map<Integer, String> data)
	{
		CSVWriter csvWriter = null;
		try
		{
			// A null or empty encoding falls back to UTF-8.
			final String encodingToUse = StringUtils.isEmpty(encoding) ? "UTF-8" : encoding;
			csvWriter = new CSVWriter(file, encodingToUse, true);

			csvWriter.write(data);
		}
		catch (final Exception e) // NOSONAR
		{
			if (LOG.isDebugEnabled())
			{
				LOG.error(new StringBuilder("Could not write to  CSV file ").append(file.getName()).toString(), e);
			}
			// Any failure while opening or writing returns false; the finally block still closes
			// the writer if it was opened.
			return false;
		}
		finally
		{
			if (csvWriter != null)
			{
				try
				{
					// A close failure is only logged, so the method still returns true after a
					// successful write.
					csvWriter.close();
				}
				catch (final IOException ioe)
				{
					if (LOG.isDebugEnabled())
					{
						LOG.error(ioe.getMessage(), ioe);
					}
				}
			}

		}
		return true;
	}

}
