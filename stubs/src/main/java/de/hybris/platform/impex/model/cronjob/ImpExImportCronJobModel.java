/*
 * Stand-in for the host platform: the model of type ImpExImportCronJob; its values are kept by ItemModel.
 */
package de.hybris.platform.impex.model.cronjob;

import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.cronjob.model.CronJobModel;
import de.hybris.platform.impex.model.ImpExMediaModel;
import java.util.Collection;


public class ImpExImportCronJobModel extends CronJobModel
{
	public static final String _TYPECODE = "ImpExImportCronJob";
	public static final String JOBMEDIA = "jobMedia";
	public static final String MEDIASMEDIA = "mediasMedia";
	public static final String WORKMEDIA = "workMedia";
	public static final String EXTERNALDATACOLLECTION = "externalDataCollection";
	public static final String VALUECOUNT = "valueCount";
	public static final String LASTSUCCESSFULLINE = "lastSuccessfulLine";
	public static final String ENABLECODEEXECUTION = "enableCodeExecution";
	public static final String UNZIPMEDIASMEDIA = "unzipMediasMedia";
	public static final String ENABLEHMCSAVEDVALUES = "enableHmcSavedValues";
	public static final String LOCALE = "locale";

	public ImpExMediaModel getJobMedia()
	{
		return (ImpExMediaModel) getProperty(JOBMEDIA);
	}

	public void setJobMedia(final ImpExMediaModel value)
	{
		setProperty(JOBMEDIA, value);
	}

	public MediaModel getMediasMedia()
	{
		return (MediaModel) getProperty(MEDIASMEDIA);
	}

	public void setMediasMedia(final MediaModel value)
	{
		setProperty(MEDIASMEDIA, value);
	}

	public ImpExMediaModel getWorkMedia()
	{
		return (ImpExMediaModel) getProperty(WORKMEDIA);
	}

	public void setWorkMedia(final ImpExMediaModel value)
	{
		setProperty(WORKMEDIA, value);
	}

	@SuppressWarnings("unchecked")
	public Collection<ImpExMediaModel> getExternalDataCollection()
	{
		return (Collection<ImpExMediaModel>) getProperty(EXTERNALDATACOLLECTION);
	}

	public void setExternalDataCollection(final Collection<ImpExMediaModel> value)
	{
		setProperty(EXTERNALDATACOLLECTION, value);
	}

	public Integer getValueCount()
	{
		return (Integer) getProperty(VALUECOUNT);
	}

	public void setValueCount(final Integer value)
	{
		setProperty(VALUECOUNT, value);
	}

	public Integer getLastSuccessfulLine()
	{
		return (Integer) getProperty(LASTSUCCESSFULLINE);
	}

	public void setLastSuccessfulLine(final Integer value)
	{
		setProperty(LASTSUCCESSFULLINE, value);
	}

	public Boolean getEnableCodeExecution()
	{
		return (Boolean) getProperty(ENABLECODEEXECUTION);
	}

	public void setEnableCodeExecution(final Boolean value)
	{
		setProperty(ENABLECODEEXECUTION, value);
	}

	public Boolean getUnzipMediasMedia()
	{
		return (Boolean) getProperty(UNZIPMEDIASMEDIA);
	}

	public void setUnzipMediasMedia(final Boolean value)
	{
		setProperty(UNZIPMEDIASMEDIA, value);
	}

	public Boolean getEnableHmcSavedValues()
	{
		return (Boolean) getProperty(ENABLEHMCSAVEDVALUES);
	}

	public void setEnableHmcSavedValues(final Boolean value)
	{
		setProperty(ENABLEHMCSAVEDVALUES, value);
	}

	public String getLocale()
	{
		return (String) getProperty(LOCALE);
	}

	public void setLocale(final String value)
	{
		setProperty(LOCALE, value);
	}
}
