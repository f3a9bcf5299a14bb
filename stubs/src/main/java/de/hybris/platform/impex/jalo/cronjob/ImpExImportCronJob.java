/*
 * Stand-in for the host platform: the jalo view of an ImpEx import cron job. Before an import it
 * unpacks a zip job media: the zip's ImpEx script becomes the job media, its other files the
 * external data the script includes.
 */
package de.hybris.platform.impex.jalo.cronjob;

import de.hybris.platform.core.Registry;
import de.hybris.platform.cronjob.jalo.CronJob;
import de.hybris.platform.impex.jalo.ImpExException;
import de.hybris.platform.impex.jalo.ImpExMedia;
import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.impex.model.cronjob.ImpExImportCronJobModel;
import de.hybris.platform.servicelayer.media.MediaService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


public class ImpExImportCronJob extends CronJob
{
	public ImpExMedia getJobMedia()
	{
		return (ImpExMedia) getProperty(getSession().getSessionContext(), "jobMedia");
	}

	/**
	 * Unpacks the job media when it is a zip: each file becomes an ImpEx media (code: the zip's code,
	 * '/', the file name); the .impex file is the new job media, the others the external data.
	 *
	 * @return whether the job media was a zip with an ImpEx script
	 */
	public boolean extractZip() throws ImpExException
	{
		final ImpExImportCronJobModel cronJob = (ImpExImportCronJobModel) getItemModel();
		final ImpExMediaModel zip = cronJob.getJobMedia();
		if (zip == null)
		{
			return false;
		}
		final MediaService mediaService = (MediaService) Registry.getApplicationContext().getBean("mediaService");
		ImpExMediaModel script = null;
		final List<ImpExMediaModel> externalData = new ArrayList<>();
		try (ZipInputStream in = new ZipInputStream(mediaService.getStreamFromMedia(zip)))
		{
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry())
			{
				final ImpExMediaModel media = getModelService().create(ImpExMediaModel.class);
				media.setCode(zip.getCode() + "/" + entry.getName());
				media.setRealFileName(entry.getName());
				media.setEncoding(zip.getEncoding());
				getModelService().save(media);
				mediaService.setStreamForMedia(media, in);
				if (entry.getName().endsWith(".impex"))
				{
					script = media;
				}
				else
				{
					externalData.add(media);
				}
			}
		}
		catch (final IOException e)
		{
			throw new ImpExException("cannot unpack the job media " + zip.getCode() + ": " + e.getMessage());
		}
		if (script == null)
		{
			return false;
		}
		cronJob.setJobMedia(script);
		cronJob.setExternalDataCollection(externalData);
		getModelService().save(cronJob);
		return true;
	}
}
