package de.hybris.platform.importcockpit.model.impl;

import de.hybris.platform.cronjob.model.TriggerModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.model.attribute.AbstractDynamicAttributeHandler;

import java.util.Date;

/**
 * Dynamic attribute handler to return the next execution time based on all triggers of the cron job.
 */
public class NextExecutionTimeAttribute extends AbstractDynamicAttributeHandler<Date, ImportCockpitCronJobModel>
{

	/**
	 * Returns the next run time based on all triggers. If multiple triggers have the same run time the first one wins.
	 * 
	 * @param importCronJob
	 *           - a cron job of the import cockpit
	 * 
	 * @return the next run time
	 * 
	 */
	@Override
	public Date get(final ImportCockpitCronJobModel importCronJob)
	{
		// Stays null when the job has no triggers or none of them fires in the future; callers
		// must handle a null result.
		Date nextExecutionTime = null;
		if (importCronJob.getTriggers() == null)
		{
			return nextExecutionTime;
		}
		for (final TriggerModel trigger : importCronJob.getTriggers())
		{
			// Only activation times strictly after now count; past ones are skipped. The current
			// time is taken again for each trigger.
			if (trigger.getActivationTime().after(new Date()))
			{
				// The strict before() keeps the earlier trigger on a tie, so the first of equal
				// times wins.
				if (nextExecutionTime == null || trigger.getActivationTime().before(nextExecutionTime))
				{
					nextExecutionTime = trigger.getActivationTime();
				}
			}
		}
		return nextExecutionTime;
	}
}
