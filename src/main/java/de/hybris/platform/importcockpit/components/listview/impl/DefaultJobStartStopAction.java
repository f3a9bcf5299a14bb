/*
 * Row action that starts an import job when it is idle and asks it to abort while it is running.
 * It is shown only when the job's mapping is flagged valid. Running state comes from the base
 * class's cron job service, and the input file check uses the injected media service. Icon and
 * tooltip are chosen from the same three states: running, startable (valid flag, idle, mapping
 * set) or disabled. Start and stop are announced to the UI session as a StartStopEvent carrying
 * the action type and the click time.
 */
package de.hybris.platform.importcockpit.components.listview.impl;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.enums.CronJobActionType;
import de.hybris.platform.importcockpit.events.impl.StartStopEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.importcockpit.session.impl.FentaTroBrowserArea;

import java.util.Date;

import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * Default Job Start/Stop Action
 * <p>
 * When Job is running Action can be used to stop job.
 * <p>
 * Also when Job is not completely mapped Action is not visible
 */
public class DefaultJobStartStopAction extends AbstractJobListViewAction
{
	private FentaTroMediaService fentaTroMediaService;

	protected FentaTroMediaService getFentaTroMediaService()
	{
		return this.fentaTroMediaService;
	}

	/**
	 * Required by the Spring IoC container.
	 * 
	 * @param fentaTroMediaService
	 *           Inject FentaTroMediaService
	 */
	@Required
	public void setFentaTroMediaService(final FentaTroMediaService fentaTroMediaService)
	{
		this.fentaTroMediaService = fentaTroMediaService;
	}

	@Override
	public boolean isVisible(final Context ctx)
	{
		return getModel(ctx).isMappingValid();
	}

	@Override
	public EventListener getEventListener(final Context context)
	{
		return new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				final ImportCockpitCronJobModel cronJobModel = getModel(context);
				final ImportCockpitInputMediaModel inputMedia = cronJobModel.getInputMedia();
				// Both starting and stopping need a valid input file; otherwise the no-CSV message
				// is shown and the job is left as it is.
				if (!getFentaTroMediaService().validateInputFile(inputMedia))
				{
					FentaTroBrowserArea.showNoCsvFileMessage();
					return;
				}
				if (isRunning(context))
				{
					// Stop Job
					if (getFentaTroCronJobService().isAbortable(cronJobModel))
					{
						// The abort flag is set on the model before the service is asked to abort.
						// A job that is not abortable gets no request and no Stopping event.
						cronJobModel.setRequestAbort(Boolean.TRUE);
						getFentaTroCronJobService().requestAbortCronJob(cronJobModel);
						UISessionUtils.getCurrentSession().sendGlobalEvent(
								new StartStopEvent(this, cronJobModel, CronJobActionType.Stopping, new Date()));
					}
				}
				else
				{
					// Start Job
					if (cronJobModel.isMappingValid())
					{
						// In this branch Starting is sent before performCronJob; in the branch
						// below it is sent only after the service reports success.
						UISessionUtils.getCurrentSession().sendGlobalEvent(
								new StartStopEvent(this, cronJobModel, CronJobActionType.Starting, new Date()));
						getFentaTroCronJobService().performCronJob(cronJobModel);
					}
					else
					{
						// a job whose flag says its mapping is not valid starts only when its mapping is performable,
						// and is then announced as starting too
						if (getFentaTroCronJobService().performFentaTroCronJobSecure(cronJobModel))
						{
							UISessionUtils.getCurrentSession().sendGlobalEvent(
									new StartStopEvent(this, cronJobModel, CronJobActionType.Starting, new Date()));
						}
					}
				}
			}
		};
	}

	@Override
	public String getImageURI(final Context ctx)
	{
		// Example: valid flag true, idle and mapping set give the play icon. Running gives the
		// stop icon whatever the flag. A valid flag with no mapping gives the disabled icon.
		if (isVisible(ctx) && !isRunning(ctx) && getModel(ctx).getMapping() != null)
		{
			return "/fentatro/images/job_play.png";
		}
		else if (isRunning(ctx))
		{
			return "/fentatro/images/job_stop.png";
		}
		return "/fentatro/images/job_play_disable.png";
	}

	@Override
	public String getTooltip(final Context ctx)
	{
		// Running is tested first here, so for each of the three states the tooltip matches the
		// icon.
		if (isRunning(ctx))
		{
			return Labels.getLabel("fentatro.job.action.stop");
		}
		else if (isVisible(ctx) && !isRunning(ctx) && getModel(ctx).getMapping() != null)
		{
			return Labels.getLabel("fentatro.job.action.start");
		}
		else
		{
			return Labels.getLabel("fentatro.job.action.disable");
		}
	}

}
