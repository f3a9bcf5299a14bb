/*
 * Implements the media contract on top of the platform MediaService and CSVReader.
 * createMediaReader is the shared entry point: it opens a stream from the media, picks the
 * encoding, and applies the separator, quote, comment and skip settings. validateInputFile and
 * getSourceColumnNames read through that reader and close it in finally blocks, and
 * getSourceColumnData builds on getSourceColumnNames. createMediaFromFile goes the other way: it
 * saves a new media item whose code is the file path, then attaches the file's bytes.
 */
package de.hybris.platform.importcockpit.services.media.impl;

import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.importcockpit.model.ImpExImportCockpitMediaModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.SourceColumnListitemModel;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.servicelayer.internal.service.AbstractBusinessService;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.servicelayer.media.NoDataAvailableException;
import de.hybris.platform.util.CSVConstants;
import de.hybris.platform.util.CSVReader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.CharUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

public class DefaultFentaTroMediaService extends AbstractBusinessService implements FentaTroMediaService
{
	private static final Logger LOG = Logger.getLogger(DefaultFentaTroMediaService.class);

	/**
	 * Injected by Spring and marked required; reader creation and the stream upload both go
	 * through it.
	 */
	private transient MediaService mediaService;


	protected MediaService getMediaService()
	{
		return this.mediaService;
	}

	@Required
	public void setMediaService(MediaService mediaService)
	{
		this.mediaService = mediaService;
	}

	@Override
	public CSVReader createMediaReader(ImportCockpitInputMediaModel media) throws JaloBusinessException,
			UnsupportedEncodingException
	{
		CSVReader reader = createCSVReader(media);

		// A null or empty setting falls back to the default given here, and for a longer string
		// only its first character is used.
		char fieldSep = CharUtils.toChar(media.getFieldSeparator(), CSVConstants.DEFAULT_FIELD_SEPARATOR);
		char quoteChar = CharUtils.toChar(media.getQuoteCharacter(), CSVConstants.DEFAULT_QUOTE_CHARACTER);
		char commentChar = CharUtils.toChar(media.getCommentCharacter(), '#');
		int linesToSkip = 0;
		// Negative counts fall back to zero skipped lines; zero and above pass through, so 2 skips
		// the first two lines.
		if (media.getLinesToSkip() > -1)
		{
			linesToSkip = media.getLinesToSkip();
		}

		reader.setFieldSeparator(new char[]
		{ fieldSep });
		reader.setTextSeparator(quoteChar);
		reader.setLinesToSkip(linesToSkip);
		reader.setCommentOut(new char[]
		{ commentChar });
		return reader;
	}

	protected CSVReader createCSVReader(ImportCockpitInputMediaModel media) throws NoDataAvailableException,
			UnsupportedEncodingException, IllegalArgumentException
	{
		// Without an encoding on the media, the platform's default CSV encoding is used; otherwise
		// the encoding item's code is passed as the charset name.
		return new CSVReader(getMediaService().getStreamFromMedia(media), media.getEncoding() == null ? CSVConstants.DEFAULT_ENCODING
				: media.getEncoding().getCode());
	}

	@Override
	public boolean validateInputFile(ImportCockpitInputMediaModel inputMedia)
	{
		// Stays false unless every row is read without an exception, so a null media or any caught
		// failure yields false.
		boolean ret = false;

		if (inputMedia == null)
		{
			return ret;
		}
		CSVReader csvReader = null;
		try
		{
			csvReader = createMediaReader(inputMedia);
			// parse all rows to check the file format
			while (csvReader.readNextLine())
			{
				// Each row is fetched and discarded, because parsing it is the whole check; a
				// parse failure caught below leaves the result false.
				csvReader.getLine();
			}
			ret = true;
		}
		catch (UnsupportedEncodingException e)
		{
			LOG.error("Unable to validate!", e);
		}
		catch (JaloBusinessException e)
		{
			LOG.error("Unable to validate!", e);
		}
		catch (IllegalStateException e)
		{
			LOG.error("Bad file format: " + e.getMessage(), e);
		}
		catch (Exception e)
		{
			LOG.error("No file found: " + e.getMessage(), e);
		}
		finally
		{
			// The reader is still null when creating it failed, so only an opened reader is
			// closed; close errors are logged, not rethrown.
			if (csvReader != null)
			{
				try
				{
					csvReader.close();
				}
				catch (Exception e)
				{
					LOG.error("IOException", e);
				}
			}
		}
		return ret;
	}

	@Override
	public List<String> getSourceColumnNames(ImportCockpitInputMediaModel media)
	{
		CSVReader reader = null;
		try
		{
			reader = createMediaReader(media);

			List<String> result = new ArrayList<String>();
			try
			{
				// An empty file, or a first line that fails with IllegalStateException, gives an
				// empty list instead of an error.
				if (!reader.readNextLine())
				{
					return ListUtils.EMPTY_LIST;
				}
			}
			catch (IllegalStateException e)
			{
				LOG.debug(e.getMessage(), e);
				LOG.info("IllegalStateException, " + e.getMessage());
				return ListUtils.EMPTY_LIST;
			}

			Map<Integer, String> line = reader.getLine();
			// With a header line, the first row after any skipped lines supplies the names in
			// column order, e.g. "sku;name" with ';' as the separator gives [sku, name].
			if (media.isHasHeaderLine())
			{
				for (int i = 0; i < line.size(); i++)
				{
					result.add(line.get(Integer.valueOf(i)));
				}
				return result;
			}

			// Without a header, the names are column indexes as strings, so a three-column first
			// row gives [0, 1, 2].
			for (int i = 0; i < line.size(); i++)
			{
				result.add(String.valueOf(i));
			}
			return result;
		}
		catch (UnsupportedEncodingException x)
		{
			// An unsupported encoding is only logged and falls through to the empty list at the
			// end, while any other failure is rethrown as IllegalStateException.
			LOG.error("UnsupportedEncoding", x);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("cannot load source columns", e);
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Exception e)
				{
					LOG.error("IOException", e);
				}
			}
		}
		return ListUtils.EMPTY_LIST;
	}

	@Override
	public List<SourceColumnModel> getSourceColumnData(ImportCockpitCronJobModel icCronJobModel)
	{
		SourceColumnModel col;
		List<SourceColumnModel> srcColumnModelList = new ArrayList();
		// Ids are zero-based positions in name order, so names [sku, name] become items with ids 0
		// and 1; no names gives an empty list.
		List<String> colNames = getSourceColumnNames(icCronJobModel.getInputMedia());

		int index = 0;
		for (String colName : colNames)
		{
			col = new SourceColumnListitemModel();
			col.setId(Integer.toString(index++));
			col.setLabel(colName);
			srcColumnModelList.add(col);
		}
		return srcColumnModelList;
	}

	@Override
	public ImpExMediaModel createMediaFromFile(String filePath) throws FileNotFoundException
	{
		FileInputStream fileInputStream = null;
		try
		{
			// The path doubles as the media code, so a null or blank path fails with
			// IllegalArgumentException before any file is opened.
			ImpExMediaModel impExMediaModel = createImpExFentaTroMedia(filePath);
			fileInputStream = new FileInputStream(filePath);
			// The stream is attached and the model saved while the stream is still open; the
			// finally block closes it whether or not these steps succeed.
			getMediaService().setStreamForMedia(impExMediaModel, fileInputStream);
			getModelService().save(impExMediaModel);

			return impExMediaModel;

		}
		finally
		{
			IOUtils.closeQuietly(fileInputStream);
		}
	}

	protected ImpExImportCockpitMediaModel createImpExFentaTroMedia(String code)
	{
		if ((code == null) || (code.trim().length() < 1))
		{
			throw new IllegalArgumentException("Missing media code!");
		}

		ImpExImportCockpitMediaModel icMediaModel = getModelService().create(
				ImpExImportCockpitMediaModel.class);
		icMediaModel.setCode(code);
		// Saved at once, so the caller gets a persisted item before any data is attached.
		getModelService().save(icMediaModel);

		return icMediaModel;
	}
}
