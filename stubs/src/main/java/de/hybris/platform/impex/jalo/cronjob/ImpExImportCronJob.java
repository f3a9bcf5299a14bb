/*
 * Stand-in for the host platform: the jalo view of an ImpEx import cron job.
 */
package de.hybris.platform.impex.jalo.cronjob;

import de.hybris.platform.cronjob.jalo.CronJob;
import de.hybris.platform.impex.jalo.ImpExException;
import de.hybris.platform.impex.jalo.ImpExMedia;


public class ImpExImportCronJob extends CronJob
{
	public ImpExMedia getJobMedia()
	{
		return (ImpExMedia) getProperty(getSession().getSessionContext(), "jobMedia");
	}

	/**
	 * The host unpacks the medias zip (mediasMedia) for the import here; the stand-in imports
	 * nothing, so there is nothing to unpack.
	 *
	 * @return true
	 */
	public boolean extractZip() throws ImpExException
	{
		return true;
	}
}
