/*
 * Model of the import cockpit's cron job (type FentaTroCronJob, created by fentatro.GeneratedTypeInitializer).
 */
package de.hybris.platform.importcockpit.model;

import de.hybris.platform.impex.model.cronjob.ImpExImportCronJobModel;
import java.util.Date;


/**
 * Typed access to the cron job's attributes: each getter casts what getProperty returns, and each
 * setter stores the value under the same key.
 */
public class ImportCockpitCronJobModel extends ImpExImportCronJobModel
{
	public static final String _TYPECODE = "FentaTroCronJob";
	/**
	 * These constants are the attribute qualifiers used as property keys; a getter and its setter
	 * must use the same one.
	 */
	public static final String MAPPING = "mapping";
	public static final String MAPPINGVALID = "mappingValid";
	public static final String INPUTMEDIA = "inputMedia";
	public static final String NEXTEXECUTIONTIME = "nextExecutionTime";

	public ImportCockpitMappingModel getMapping()
	{
		return (ImportCockpitMappingModel) getProperty(MAPPING);
	}

	public void setMapping(final ImportCockpitMappingModel value)
	{
		setProperty(MAPPING, value);
	}

	/**
	 * Returns a Boolean object, so a caller that unboxes a null result into a boolean gets a
	 * NullPointerException.
	 */
	public Boolean isMappingValid()
	{
		return (Boolean) getProperty(MAPPINGVALID);
	}

	public void setMappingValid(final Boolean value)
	{
		setProperty(MAPPINGVALID, value);
	}

	public ImportCockpitInputMediaModel getInputMedia()
	{
		return (ImportCockpitInputMediaModel) getProperty(INPUTMEDIA);
	}

	public void setInputMedia(final ImportCockpitInputMediaModel value)
	{
		setProperty(INPUTMEDIA, value);
	}

	/** Dynamic attribute: computed by the handler bean nextExecutionTimeAttribute. */
	public Date getNextExecutionTime()
	{
		// No setter is declared, and the value is read with getDynamicValue instead of
		// getProperty.
		return (Date) getDynamicValue(NEXTEXECUTIONTIME);
	}
}
