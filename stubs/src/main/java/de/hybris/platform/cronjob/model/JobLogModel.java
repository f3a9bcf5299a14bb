/*
 * Stand-in for the host platform: the model of type JobLog; its values are kept by ItemModel.
 */
package de.hybris.platform.cronjob.model;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.cronjob.enums.JobLogLevel;


public class JobLogModel extends ItemModel
{
	public static final String _TYPECODE = "JobLog";
	public static final String CRONJOB = "cronJob";
	public static final String MESSAGE = "message";
	public static final String LEVEL = "level";

	public CronJobModel getCronJob()
	{
		return (CronJobModel) getProperty(CRONJOB);
	}

	public void setCronJob(final CronJobModel value)
	{
		setProperty(CRONJOB, value);
	}

	public String getMessage()
	{
		return (String) getProperty(MESSAGE);
	}

	public void setMessage(final String value)
	{
		setProperty(MESSAGE, value);
	}

	public JobLogLevel getLevel()
	{
		return (JobLogLevel) getProperty(LEVEL);
	}

	public void setLevel(final JobLogLevel value)
	{
		setProperty(LEVEL, value);
	}
}
