package de.hybris.platform.importcockpit.services.impex.impl;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.impex.ImpExTransformationService;
import de.hybris.platform.importcockpit.services.impex.generator.operations.DataGeneratorOperation;
import de.hybris.platform.importcockpit.services.impex.generator.operations.FileGeneratorOperation;
import de.hybris.platform.importcockpit.services.impex.generator.operations.GeneratorOperationState;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.util.CSVReader;
import de.hybris.platform.util.CSVWriter;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

/**
 * Default implementation of <code>ImpExTransformationService</code>. Generates the main data impex file from input
 * media available in FentaTro cronJobModel.
 * 
 */
public class DefaultImpExTransformationService implements ImpExTransformationService
{
	/** Logger */
	private static final Logger LOG = Logger.getLogger(DefaultImpExTransformationService.class);

	/** Prefix for temp files. */
	private static final String MAIN_DATA_TMP_FILE_PREFIX = "HybicMainDataFile";


	private FentaTroMediaService fentaTroMediaService;

	private DataGeneratorOperation dataGenOperation;

	private FileGeneratorOperation fileGenOperation;

	/**
	 * @return the fentaTroMediaService
	 */
	protected FentaTroMediaService getFentaTroMediaService()
	{
		return fentaTroMediaService;
	}

	/**
	 * @param fentaTroMediaService
	 *           the fentaTroMediaService to set
	 */
	@Required
	public void setFentaTroMediaService(final FentaTroMediaService fentaTroMediaService)
	{
		this.fentaTroMediaService = fentaTroMediaService;
	}

	/**
	 * @return the dataGenOperation
	 */
	protected DataGeneratorOperation getDataGeneratorOperation()
	{
		return dataGenOperation;
	}

	/**
	 * @param dataGenOperation
	 *           the dataGenOperation to set
	 */
	@Required
	public void setDataGeneratorOperation(final DataGeneratorOperation dataGenOperation)
	{
		this.dataGenOperation = dataGenOperation;
	}

	/**
	 * @return the fileGenOperation
	 */
	protected FileGeneratorOperation getFileGeneratorOperation()
	{
		return fileGenOperation;
	}

	/**
	 * @param fileGenOperation
	 *           the fileGenOperation to set
	 */
	@Required
	public void setFileGeneratorOperation(final FileGeneratorOperation fileGenOperation)
	{
		this.fileGenOperation = fileGenOperation;
	}

	/*
	 * (non-Javadoc)
	 * @see de.hybris.platform.importcockpit.services.impex.ImpExTransformationService
	 * #transformData(de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel,
	 * de.hybris.platform.importcockpit.model.mappingview.MappingModel)
	 */
	@Override
	public Map<String, File> transformData(final ImportCockpitCronJobModel cronJobModel, final MappingModel mappingModel)
	{
		final Map<String, File> generatedFilesMap = new HashMap<String, File>();
		CSVReader csvReader = null;
		CSVWriter csvWriter = null;
		final File tmpCsvFile = getFileGeneratorOperation().createTmpFile(MAIN_DATA_TMP_FILE_PREFIX,
				mappingModel.getBaseTypeModel().getCode());
		try
		{
			csvWriter = new CSVWriter(tmpCsvFile, "UTF-8", true);
			final ImportCockpitInputMediaModel inputMediaModel = cronJobModel.getInputMedia();

			csvReader = getFentaTroMediaService().createMediaReader(inputMediaModel);
			// A header line counts as one more line to skip, e.g. two lines to skip plus a header
			// gives 3, so lines numbered up to 3 are ignored.
			final int linesToSkip = (inputMediaModel.isHasHeaderLine()) ? inputMediaModel.getLinesToSkip() + 1 : inputMediaModel
					.getLinesToSkip();

			// One state object is shared across all lines so that sub data files created while
			// generating lines are collected in one place.
			final GeneratorOperationState operationState = new GeneratorOperationState();
			operationState.setFileOperations(getFileGeneratorOperation());

			boolean noDataWritten = true;
			if (hasValidSource(mappingModel, csvReader))
			{
				while (csvReader.readNextLine())
				{
					if (isValidCsvReadLine(csvReader, linesToSkip))
					{
						// With clear set to true the returned record is emptied after writing, so
						// the data line generator must return a mutable map.
						writeRecordToCsvFile(csvWriter, getDataGeneratorOperation().generateDataLineForMappingModel(csvReader.getLine(),
								mappingModel, operationState), true);
						noDataWritten = false;
					}
				}
			}

			// When no input line produced data, a line is generated from an empty map so the main
			// file still gets its header.
			if (noDataWritten)
			{
				//populate only header
				writeRecordToCsvFile(csvWriter, getDataGeneratorOperation().generateDataLineForMappingModel(MapUtils.EMPTY_MAP,
						mappingModel, operationState), true);
			}

			//adds to the map the main file
			generatedFilesMap.put(mappingModel.getBaseTypeModel().getCode(), tmpCsvFile);

			// Sub data files are added after the main file, so a sub file keyed by the base type
			// code would replace the main file.
			generatedFilesMap.putAll(operationState.getSubDataTempFiles());
		}
		catch (final JaloBusinessException e)
		{
			LOG.error("Import data file could not be generated, because cronjob input data could not be read from stream!", e);
			// Errors return null rather than an empty map, and the temporary main file is left in
			// place.
			return null;
		}
		catch (final IOException e)
		{
			LOG.error(
					"Import data file could not be generated, because either a temporary file could not be created or data couldn't be written into it! ",
					e);
			return null;
		}
		finally
		{
			if (csvWriter != null)
			{
				csvWriter.closeQuietly();
			}
			if (csvReader != null)
			{
				try
				{
					csvReader.close();
				}
				catch (final IOException e)
				{
					LOG.error("The reader of the input media could not be closed", e);
				}
			}
		}
		// Callers receive a read-only view and cannot add or remove files.
		return Collections.unmodifiableMap(generatedFilesMap);
	}


	/**
	 * Checks whether the mapping has mapped sources and a reader for the input data is available.
	 * 
	 * @param mappingModel
	 *           the mapping
	 * @param csvReader
	 *           the reader of the input media
	 * @return true if data can be read from the source
	 */
	protected boolean hasValidSource(final MappingModel mappingModel, final CSVReader csvReader)
	{
		// A missing reader or a mapping without mapped sources means no input lines are read at
		// all.
		if (getDataGeneratorOperation().hasMappedSources(mappingModel) && csvReader != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks whether the current line is past the lines to skip and contains more than field separators.
	 * 
	 * @param csvReader
	 *           the reader positioned on the current line
	 * @param linesToSkip
	 *           number of leading lines to ignore
	 * @return true if the current line holds data
	 */
	protected boolean isValidCsvReadLine(final CSVReader csvReader, final int linesToSkip)
	{
		// A line is skipped when its number is within linesToSkip, when it is blank, or when it
		// consists only of field separators such as ";;;".
		if ((csvReader.getCurrentLineNumber() > linesToSkip) && StringUtils.isNotBlank(csvReader.getSourceLine())
				&& !StringUtils.containsOnly(csvReader.getSourceLine(), csvReader.getFieldSeparator()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Write a map as a record of a CSV to a file
	 * 
	 * @param csvWriter
	 *           the writer
	 * @param record
	 *           the map
	 * @param clear
	 *           set this to true if you want to discard the map after it has been written
	 * @throws IOException
	 */
	protected void writeRecordToCsvFile(final CSVWriter csvWriter, final Map<Integer, String> record, final boolean clear)
			throws IOException
	{
		// Empty records are not written, but they are still cleared when clear is set.
		if (!record.isEmpty())
		{
			csvWriter.write(record);
		}
		if (clear)
		{
			record.clear();
		}
	}
}
