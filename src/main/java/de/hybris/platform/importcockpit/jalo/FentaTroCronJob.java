/*
 * Cron job item that runs an ImpEx import for the import cockpit. On creation it forces three
 * import options to true before the generated superclass stores the attributes. After zip
 * extraction it marks the job media so that it is not removed on success.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.impex.jalo.ImpExException;
import de.hybris.platform.impex.jalo.ImpExMedia;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.jalo.SessionContext;
import de.hybris.platform.jalo.type.ComposedType;

import org.apache.log4j.Logger;

public class FentaTroCronJob extends GeneratedFentaTroCronJob
{
	private static final Logger LOG = Logger.getLogger(FentaTroCronJob.class);

	@Override
	protected Item createItem(final SessionContext ctx, final ComposedType type, final ItemAttributeMap allAttributes)
			throws JaloBusinessException
	{
		// Runs before super.createItem so the forced values are the ones stored; put overwrites
		// any value the caller passed for these keys.
		setDefaultCronJobSettings(allAttributes);
		return super.createItem(ctx, type, allAttributes);
	}

	private void setDefaultCronJobSettings(final ItemAttributeMap allAttributes)
	{
		// always set import cockpit default attributes
		allAttributes.put("enableCodeExecution", Boolean.TRUE);// NOSONAR
		allAttributes.put("unzipMediasMedia", Boolean.TRUE);// NOSONAR
		allAttributes.put("enableHmcSavedValues", Boolean.TRUE);// NOSONAR
	}

	@Override
	public boolean extractZip() throws ImpExException // NOSONAR
	{
		// The flag is changed only after extraction finishes, and only when the job has a media.
		// The superclass result is returned unchanged.
		final boolean result = super.extractZip();
		final ImpExMedia jobMedia = getJobMedia();
		if (jobMedia != null)
		{
			jobMedia.setRemoveOnSuccess(false);
		}
		return result;
	}
}
