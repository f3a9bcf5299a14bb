package de.hybris.platform.importcockpit.services.impex.impl;

import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.impex.ImpExMediaGenerationService;
import de.hybris.platform.importcockpit.services.impex.ImpExTransformationService;
import de.hybris.platform.importcockpit.services.impex.generator.operations.FileGeneratorOperation;
import de.hybris.platform.importcockpit.services.impex.generator.operations.HeaderGeneratorOperation;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.servicelayer.internal.service.AbstractBusinessService;
import de.hybris.platform.util.CSVWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

/**
 * Default implementation of <code>ImpExMediaGenerationService</code>. In order to create the ImpEx media for import
 * cronjob, this service uses the mapping, transformation and header generation services. After the ZIP file package
 * is generated it is saved as media using <code>FentaTroMediaService#createMediaFromFile(String)</code> method.
 * 
 */
public class DefaultImpExMediaGenerationService extends AbstractBusinessService implements ImpExMediaGenerationService
{

	/** Logger */
	private static final Logger LOG = Logger.getLogger(DefaultImpExMediaGenerationService.class);

	/** The temporary file prefix. */
	private static final String IMPEXMEDIA_TMP_FILE_PREFIX = "HybicImpExMedia";


	private transient FentaTroMappingService mappingService;

	private transient FentaTroMediaService fentaTroMediaService;

	private transient ImpExTransformationService transformationService;

	private transient HeaderGeneratorOperation headerGenOperation;

	private transient FileGeneratorOperation fileGenOperation;

	/**
	 * @return the mappingService
	 */
	protected FentaTroMappingService getMappingService()
	{
		return mappingService;
	}

	/**
	 * @param mappingService
	 *           the mappingService to set
	 */
	@Required
	public void setMappingService(final FentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}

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
	 * @return the transformationService
	 */
	protected ImpExTransformationService getTransformationService()
	{
		return transformationService;
	}

	/**
	 * @param transformationService
	 *           the transformationService to set
	 */
	@Required
	public void setTransformationService(final ImpExTransformationService transformationService)
	{
		this.transformationService = transformationService;
	}

	/**
	 * @return the headerGenOperation
	 */
	protected HeaderGeneratorOperation getHeaderGeneratorOperation()
	{
		return headerGenOperation;
	}

	/**
	 * @param headerGenOperation
	 *           the headerGenOperation to set
	 */
	@Required
	public void setHeaderGeneratorOperation(final HeaderGeneratorOperation headerGenOperation)
	{
		this.headerGenOperation = headerGenOperation;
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
	 * (non-Javadoc) Only method for public interaction. Prepares zip file for the ImpExMedia.
	 * @see
	 * de.hybris.platform.importcockpit.services.impex.ImpExMediaGenerationService
	 * #generateImportImpExMedia(de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel)
	 */
	@Override
	public ImpExMediaModel generateImportImpExMedia(final ImportCockpitCronJobModel cronJobModel)
	{
		final MappingModel mapping = getMappingService().loadMapping(cronJobModel);
		final String filePackageName = getFileGeneratorOperation().assembleOutputFileName(cronJobModel);
		File zipFile = null;
		// A null mapping or an I/O error results in null, not an exception, so callers must handle
		// a null media.
		if (mapping != null)
		{
			try
			{
				// zipFile is assigned only after the archive is fully written; if generation
				// throws, it stays null and generateZipFileFromMapping has deleted the archive.
				zipFile = generateZipFileFromMapping(filePackageName, mapping, cronJobModel);
				LOG.info(new StringBuilder("Import package created : ").append(filePackageName).toString());
				// The media is created before the finally block deletes the temporary ZIP, so the
				// media service must have read the file by the time this call returns.
				return getFentaTroMediaService().createMediaFromFile(zipFile.getAbsolutePath());
			}
			catch (final IOException e)
			{
				LOG.error("Zip import file package could not be created because an I/O error occurred! ", e);
			}
			finally
			{
				//remove the temporary ZIP file once the media has been created from it
				if (zipFile != null && zipFile.exists() && !zipFile.delete())
				{
					LOG.error(new StringBuilder("Unable to remove file ").append(zipFile.getPath()).toString());
				}
			}
		}
		return null;
	}

	/**
	 * Creates a ZIP file with the import script and data files. The script is created through the aid of
	 * {@link HeaderGeneratorOperation}, while data files are provided by
	 * {@link ImpExTransformationService#transformData(de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel, MappingModel)}
	 * 
	 * @param filePackageName
	 *           the name of resulting ZIP file
	 * @param mappingModel
	 *           the mapping
	 * @param cronJobModel
	 *           cron job
	 * @return the temp file for the ZIP archive
	 */
	private File generateZipFileFromMapping(final String filePackageName, final MappingModel mappingModel,
			final ImportCockpitCronJobModel cronJobModel) throws IOException
	{
		final File outputZipFile = getFileGeneratorOperation().createTmpFile(IMPEXMEDIA_TMP_FILE_PREFIX, filePackageName);
		FileOutputStream fos = null;
		ZipOutputStream zos = null;
		try
		{
			fos = new FileOutputStream(outputZipFile, true);
			zos = new ZipOutputStream(fos);
			// DEFLATED compresses each entry and, unlike STORED, does not require size and CRC to
			// be set before putNextEntry, so data can be streamed in.
			zos.setMethod(ZipOutputStream.DEFLATED);

			//import script content generation
			generateImportScriptAsZipEntry(zos, cronJobModel, mappingModel);

			//data temp files
			generateImportDataFilesAsZipEntries(zos, cronJobModel, mappingModel);
		}
		catch (final IOException e)
		{
			// the caller deletes only a finished archive
			FileUtils.deleteQuietly(outputZipFile);
			throw e;
		}
		finally
		{
			// Closing the ZIP stream writes the archive's central directory; closing fos
			// afterwards has no further effect.
			IOUtils.closeQuietly(zos);
			IOUtils.closeQuietly(fos);
		}
		return outputZipFile;
	}

	/**
	 * Create import script file as a zip entry
	 * 
	 * @param zip
	 *           the zip output stream
	 * @param cronJobModel
	 *           cron job
	 * @param mappingModel
	 *           mapping
	 */
	protected void generateImportScriptAsZipEntry(final ZipOutputStream zip, final ImportCockpitCronJobModel cronJobModel,
			final MappingModel mappingModel)
	{
		// The entry is created only after the whole script has been written, so a failed write
		// adds no script entry and the archive is built with data files only.
		ZipEntry entry = null;
		final StringWriter stringWriter = new StringWriter();
		CSVWriter writer = null;

		try
		{
			// The script is built in memory first, so a failure while writing it never leaves a
			// half-written entry in the archive.
			writer = new CSVWriter(stringWriter);
			//write locale
			writeLocale(writer);
			if (mappingModel.getCatalogVersion() != null)
			{
				writeCatSysVersionMacro(mappingModel, writer);
			}
			// The header library is written last, so the locale line and the macro definitions
			// come before the header lines that use them.
			writer.write(getHeaderGeneratorOperation().generateImpexHeaderLibrary(cronJobModel, mappingModel));
			entry = new ZipEntry("importscript.impex");
		}
		catch (final IOException e)
		{
			LOG.error("Import script file could not be created as a zip entry!", e);
		}
		finally
		{
			if (writer != null)
			{
				// The writer is closed before stringWriter is read below, so everything written
				// has reached the in-memory buffer.
				writer.closeQuietly();
			}
		}

		if (entry != null)
		{
			try
			{
				zip.putNextEntry(entry);
				// Explicit UTF-8 keeps the script bytes independent of the platform default
				// charset.
				zip.write(stringWriter.toString().getBytes("UTF-8"));
			}
			catch (final IOException e)
			{
				LOG.error("Import script file could not be created as a zip entry!", e);
			}
			finally
			{
				try
				{
					zip.closeEntry();
				}
				catch (final IOException quiet)
				{
					if (LOG.isDebugEnabled())
					{
						LOG.debug(quiet.getMessage(), quiet);
					}
				}
			}

		}

	}


	/**
	 * Writes the locale directive line of the import script.
	 * 
	 * @param writer
	 *           the script writer
	 * @throws IOException
	 */
	private void writeLocale(final CSVWriter writer) throws IOException
	{
		// This directive must be the first script line so the import uses US conventions when
		// reading values.
		writer.writeSrcLine("#%impex.setLocale(Locale.US)");
	}

	/**
	 * Create import data file(s) as a zip entries.
	 * 
	 * @param zip
	 *           the zip output stream
	 * @param cronJobModel
	 *           cron job
	 * @param mappingModel
	 *           mapping
	 * @throws IOException
	 */
	protected void generateImportDataFilesAsZipEntries(final ZipOutputStream zip, final ImportCockpitCronJobModel cronJobModel,
			final MappingModel mappingModel) throws IOException
	{
		final Map<String, File> generatedFilesMap = getTransformationService().transformData(cronJobModel, mappingModel);
		InputStream csvInputStream = null;
		for (final Map.Entry<String, File> dataFile : generatedFilesMap.entrySet())
		{
			try
			{
				// The map key becomes the entry name, e.g. "Product" gives "Product.csv";
				// String.valueOf turns a null key into "null.csv".
				zip.putNextEntry(new ZipEntry(new StringBuilder(String.valueOf(dataFile.getKey())).append(".csv").toString()));
				csvInputStream = new FileInputStream(dataFile.getValue());
				final byte[] buf = new byte[1024];
				int len;
				while ((len = csvInputStream.read(buf)) > 0)
				{
					zip.write(buf, 0, len);
				}
			}
			catch (final IOException e)
			{
				LOG.error("Import data files could not be generated as zip entries!", e);
				// a data file that is not wholly in the package makes no import package
				throw e;
			}
			finally
			{
				IOUtils.closeQuietly(csvInputStream);
				// closeEntry is outside the try, so an I/O error here propagates and aborts the
				// whole package, as errors while copying do.
				zip.closeEntry();
			}

			try
			{
				// The temporary data file is deleted after its copy attempt whether or not the
				// copy succeeded; the result of delete is ignored.
				dataFile.getValue().delete();
			}
			catch (final Exception e)
			{
				if (LOG.isDebugEnabled())
				{
					LOG.error(e.getStackTrace(), e);
				}
				// quietly ignore this
			}

		}
	}

	/**
	 * Writes the catalog version macros and, if present, the product attributes macro to the import script.
	 * 
	 * @param mappingModel
	 *           the mapping
	 * @param writer
	 *           the script writer
	 * @throws IOException
	 */
	private void writeCatSysVersionMacro(final MappingModel mappingModel, final CSVWriter writer) throws IOException
	{
		final String baseTypeCvAttributeQualifier = mappingModel.getBaseTypeModel().getCatalogVersionAttribute().getQualifier();
		final Set<String> cvAttributeQualifiers = getHeaderGeneratorOperation().getCatalogVersionsForMapping(
				baseTypeCvAttributeQualifier, mappingModel);
		// One macro line is written per catalog version, in the set's iteration order.
		for (final String cvAttributeQualifier : cvAttributeQualifiers)
		{
			writer.writeSrcLine(getHeaderGeneratorOperation().generateCatSysVersionMacro(mappingModel, cvAttributeQualifier));
		}

		final AttributeCollectionMappingLine prodAttributeLine = getProdAttributeLine(mappingModel);
		if (prodAttributeLine != null)
		{
			writer.writeSrcLine(getHeaderGeneratorOperation().generateMacro4ProductAttributes(prodAttributeLine));
		}
		// A blank line separates the macro definitions from the header library.
		writer.writeSrcLine("");

	}

	/**
	 * Retrieve the {@link AttributeCollectionMappingLine} from a mapping
	 * 
	 * @param mapping
	 *           the mapping
	 * @return attribute collection mapping line or null if not exists in mapping
	 */
	private AttributeCollectionMappingLine getProdAttributeLine(final MappingModel mapping)
	{
		AttributeCollectionMappingLine ret = null;
		// If several attribute collection lines exist, the last one wins; an empty entry list
		// gives null.
		for (final MappingLineModel line : mapping.getEntries())
		{
			if (line instanceof AttributeCollectionMappingLine)
			{
				ret = (AttributeCollectionMappingLine) line;
			}
		}
		return ret;
	}

}
