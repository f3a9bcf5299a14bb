/*
 * Contract for reading CSV input media in the import cockpit. Callers open a reader configured
 * from the media's own separators, check that a whole file parses, derive column names or source
 * column models, or store a local file as an ImpEx media.
 */
package de.hybris.platform.importcockpit.services.media;

import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.util.CSVReader;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Service that handles calls regarding impexmedia.
 */
public interface FentaTroMediaService
{
	CSVReader createMediaReader(ImportCockpitInputMediaModel media)
			throws JaloBusinessException, UnsupportedEncodingException;

	boolean validateInputFile(ImportCockpitInputMediaModel inputMedia);

	List<String> getSourceColumnNames(ImportCockpitInputMediaModel media);

	/**
	 * The columns are derived from the cron job's input media.
	 */
	List<SourceColumnModel> getSourceColumnData(ImportCockpitCronJobModel icCronJobModel);

	ImpExMediaModel createMediaFromFile(String filePath) throws FileNotFoundException;
}
