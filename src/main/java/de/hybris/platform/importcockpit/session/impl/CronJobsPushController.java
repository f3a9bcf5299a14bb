/*
 * Polls the running cron jobs and turns changes in import cockpit jobs into start and stop events
 * for the push mechanism. The constructor records an initial snapshot of running or restarted
 * jobs. Each isUpdateNeeded call compares a fresh list with that snapshot, refills updatedJobs and
 * replaces the snapshot. update then posts the collected events, so it must follow isUpdateNeeded.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.impl.AbstractPushController;
import de.hybris.platform.cronjob.model.CronJobModel;
import de.hybris.platform.importcockpit.enums.CronJobActionType;
import de.hybris.platform.importcockpit.events.impl.StartStopEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;
import de.hybris.platform.servicelayer.cronjob.CronJobService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;

public class CronJobsPushController extends AbstractPushController
{
	/**
	 * Snapshot from the previous poll, compared against on the next isUpdateNeeded call.
	 */
	private List<CronJobModel> runningJobs = new ArrayList();
	private final List<StartStopEvent> updatedJobs = new ArrayList();
	private CronJobService cronJobService;
	private FentaTroCronJobService importCptCronJobService;


	protected CronJobService getCronJobService()
	{
		// Falls back to a Spring bean lookup when nothing was injected; the constructor relies on
		// this because it runs before any setter.
		if (this.cronJobService == null)
		{
			this.cronJobService = (CronJobService) SpringUtil.getBean("cronJobService");
		}

		return this.cronJobService;
	}

	@Required
	public void setCronJobService(CronJobService cronJobService)
	{
		this.cronJobService = cronJobService;
	}


	protected FentaTroCronJobService getFentaTroCronJobService()
	{
		if (this.importCptCronJobService == null)
		{
			this.importCptCronJobService = (FentaTroCronJobService) SpringUtil.getBean("fentaTroCronJobService");
		}
		return this.importCptCronJobService;
	}

	@Required
	public void setImportCptCronJobService(FentaTroCronJobService importCptCronJobService)
	{
		this.importCptCronJobService = importCptCronJobService;
	}


	public CronJobsPushController()
	{
		this.runningJobs = getCronJobService().getRunningOrRestartedCronJobs();
	}

	protected void after()
	{
	}

	protected void before()
	{
	}

	public boolean isUpdateNeeded()
	{
		this.updatedJobs.clear();
		List<CronJobModel> currentRunningJobs = getCronJobService().getRunningOrRestartedCronJobs();
		for (CronJobModel cronJobModel : this.runningJobs)
		{
			// Only ImportCockpitCronJobModel jobs produce events; other jobs are skipped in both
			// passes.
			if (!(cronJobModel instanceof ImportCockpitCronJobModel))
			{
				continue;
			}
			// A job in the old snapshot but absent from the current list has stopped, and its
			// event carries the job's end time.
			if (currentRunningJobs.contains(cronJobModel))
			{
				continue;
			}

			TypedObject stoppedJobObject = getSession().getTypeService().wrapItem(cronJobModel);
			this.updatedJobs.add(new StartStopEvent(this, stoppedJobObject, CronJobActionType.Stopped, cronJobModel.getEndTime()));
		}

		for (CronJobModel cjm : currentRunningJobs)
		{
			if (!(cjm instanceof ImportCockpitCronJobModel))
			{
				continue;
			}
			// A job running now but absent from the old snapshot has started, and its event
			// carries the job's start time.
			if (this.runningJobs.contains(cjm))
			{
				continue;
			}

			TypedObject startedJobObject = getSession().getTypeService().wrapItem(cjm);
			this.updatedJobs.add(new StartStopEvent(this, startedJobObject, CronJobActionType.Started, cjm.getStartTime()));
		}

		// Replacing the snapshot reports each change once; a job that starts and stops between two
		// polls is in neither list and yields no event.
		this.runningJobs = currentRunningJobs;

		return !this.updatedJobs.isEmpty();
	}

	public void update()
	{
		// Posts the events from the latest isUpdateNeeded call; they are cleared only when it runs
		// again, so calling update twice posts them twice.
		for (StartStopEvent event : this.updatedJobs)
		{
			addEvent(event);
		}
	}
}
