/*
 * Stand-in for the host platform: the model of type LogFile; its values are kept by ItemModel.
 */
package de.hybris.platform.cronjob.model;

import de.hybris.platform.core.model.media.MediaModel;


public class LogFileModel extends MediaModel
{
	public static final String _TYPECODE = "LogFile";
	public static final String OWNER = "owner";

	public CronJobModel getOwner()
	{
		return (CronJobModel) getProperty(OWNER);
	}

	public void setOwner(final CronJobModel value)
	{
		setProperty(OWNER, value);
	}
}
