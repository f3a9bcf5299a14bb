/*
 * Stand-in for the host platform: the model of type CronJob; its values are kept by ItemModel.
 */
package de.hybris.platform.cronjob.model;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.cronjob.enums.CronJobResult;
import de.hybris.platform.cronjob.enums.CronJobStatus;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;


public class CronJobModel extends ItemModel
{
	public static final String _TYPECODE = "CronJob";
	public static final String CODE = "code";
	public static final String JOB = "job";
	public static final String STATUS = "status";
	public static final String RESULT = "result";
	public static final String STARTTIME = "startTime";
	public static final String ENDTIME = "endTime";
	public static final String LOGTODATABASE = "logToDatabase";
	public static final String REQUESTABORT = "requestAbort";
	public static final String TRIGGERS = "triggers";
	public static final String LOGFILES = "logFiles";

	public String getCode()
	{
		return (String) getProperty(CODE);
	}

	public void setCode(final String value)
	{
		setProperty(CODE, value);
	}

	public JobModel getJob()
	{
		return (JobModel) getProperty(JOB);
	}

	public void setJob(final JobModel value)
	{
		setProperty(JOB, value);
	}

	public CronJobStatus getStatus()
	{
		return (CronJobStatus) getProperty(STATUS);
	}

	public void setStatus(final CronJobStatus value)
	{
		setProperty(STATUS, value);
	}

	public CronJobResult getResult()
	{
		return (CronJobResult) getProperty(RESULT);
	}

	public void setResult(final CronJobResult value)
	{
		setProperty(RESULT, value);
	}

	public Date getStartTime()
	{
		return (Date) getProperty(STARTTIME);
	}

	public void setStartTime(final Date value)
	{
		setProperty(STARTTIME, value);
	}

	public Date getEndTime()
	{
		return (Date) getProperty(ENDTIME);
	}

	public void setEndTime(final Date value)
	{
		setProperty(ENDTIME, value);
	}

	public Boolean getLogToDatabase()
	{
		return (Boolean) getProperty(LOGTODATABASE);
	}

	public void setLogToDatabase(final Boolean value)
	{
		setProperty(LOGTODATABASE, value);
	}

	public Boolean getRequestAbort()
	{
		return (Boolean) getProperty(REQUESTABORT);
	}

	public void setRequestAbort(final Boolean value)
	{
		setProperty(REQUESTABORT, value);
	}

	@SuppressWarnings("unchecked")
	/** @return the triggers; none set reads as empty, as on the host */
	public List<TriggerModel> getTriggers()
	{
		final List<TriggerModel> triggers = (List<TriggerModel>) getProperty(TRIGGERS);
		return triggers == null ? Collections.<TriggerModel> emptyList() : triggers;
	}

	public void setTriggers(final List<TriggerModel> value)
	{
		setProperty(TRIGGERS, value);
	}

	/** @return the log files; none set reads as empty, as on the host */
	@SuppressWarnings("unchecked")
	public Collection<LogFileModel> getLogFiles()
	{
		final Collection<LogFileModel> logFiles = (Collection<LogFileModel>) getProperty(LOGFILES);
		return logFiles == null ? Collections.<LogFileModel> emptyList() : logFiles;
	}

	public void setLogFiles(final Collection<LogFileModel> value)
	{
		setProperty(LOGFILES, value);
	}
}
