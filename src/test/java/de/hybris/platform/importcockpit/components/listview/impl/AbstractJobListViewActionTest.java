/*
 * Exercises the job start/stop action on jobs made in the service-layer test context: the icon it
 * shows for a job and what a click does. Each test wraps the job through the cockpit type service,
 * builds the action's context from it and clicks by calling the listener's onEvent with null. The
 * action gets the real cron job and media services, so a click starts a real run or sets the job's
 * abort request. The third test swaps in a UI session that records global events and puts the old
 * session back in finally.
 */
package de.hybris.platform.importcockpit.components.listview.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.getBean;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.cockpit.components.listview.ListViewAction.Context;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.UISessionImpl;
import de.hybris.platform.cronjob.enums.CronJobStatus;
import de.hybris.platform.importcockpit.enums.CronJobActionType;
import de.hybris.platform.importcockpit.events.impl.StartStopEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;


/**
 * The job list's actions act on the job of their row and take its running state from the cron job service.
 */
public class AbstractJobListViewActionTest
{
	@Test
	public void whileTheServiceRunsTheJobItsStartStopActionOffersStopAndAClickRequestsTheAbort() throws Exception
	{
		// The saved, validated mapping is what lets the action offer start at all; the next test's
		// job has none and gets the greyed icon.
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code;name;category\nP1;Shirt;c1\n", true));
		((FentaTroMappingService) getBean("fentaTroMappingService")).validateAndSaveMapping(createProductMapping(),
				"Shirts to stop", job);
		final DefaultJobStartStopAction action = startStopAction();
		final Context context = action.createContext(((TypeService) getBean("cockpitTypeService")).wrapItem(job));
		assertThat(action.getImageURI(context)).isEqualTo("/fentatro/images/job_play.png");

		// the state the cron job service gives a job while it runs it
		job.setStatus(CronJobStatus.RUNNING);
		assertThat(action.getImageURI(context)).isEqualTo("/fentatro/images/job_stop.png");
		// A null event stands for the click; the listener acts on the context's job, not on the
		// event.
		action.getEventListener(context).onEvent(null);

		assertThat(job.getRequestAbort()).isTrue();
	}

	@Test
	public void aClickOnTheGreyedStartIconOfAJobWithoutAValidMappingRunsNothing() throws Exception
	{
		// No mapping is saved for this job, so it has nothing to run.
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code;name\nP1;Shirt\n", true));
		final DefaultJobStartStopAction action = startStopAction();
		final Context context = action.createContext(((TypeService) getBean("cockpitTypeService")).wrapItem(job));
		assertThat(action.getImageURI(context)).isEqualTo("/fentatro/images/job_play_disable.png");

		action.getEventListener(context).onEvent(null);

		// Both a status that is not RUNNING and a missing start time show that no run began.
		assertThat(job.getStatus()).isNotEqualTo(CronJobStatus.RUNNING);
		assertThat(job.getStartTime()).isNull();
	}

	@Test
	public void aJobWhoseMappingIsPerformableDespiteItsFlagStartsAndIsAnnouncedAsStarting() throws Exception
	{
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code;name;category\nP1;Shirt;c1\n", true));
		((FentaTroMappingService) getBean("fentaTroMappingService")).validateAndSaveMapping(createProductMapping(),
				"Shirts with a stale flag", job);
		// Clearing the flag after a successful save leaves a stored flag that disagrees with a
		// mapping that is still performable.
		job.setMappingValid(Boolean.FALSE);
		final DefaultJobStartStopAction action = startStopAction();
		final Context context = action.createContext(((TypeService) getBean("cockpitTypeService")).wrapItem(job));
		final List<CockpitEvent> events = new ArrayList<CockpitEvent>();
		final UISession session = UISessionUtils.getCurrentSession();
		// Only sendGlobalEvent is overridden, so events are recorded instead of sent while this
		// session is current.
		UISessionUtils.setCurrentSession(new UISessionImpl()
		{
			@Override
			public void sendGlobalEvent(final CockpitEvent event)
			{
				events.add(event);
			}
		});
		try
		{
			action.getEventListener(context).onEvent(null);
		}
		finally
		{
			// Restored in finally so that later tests get the original session even when onEvent
			// throws.
			UISessionUtils.setCurrentSession(session);
		}

		// the run goes on in the background; it is over before the next test looks at the jobs
		for (int wait = 0; job.getEndTime() == null && wait < 200; wait++)
		{
			// At most 200 waits of 50 ms, so up to 10 seconds; if the run has not ended by then,
			// the end-time check below fails.
			Thread.sleep(50);
		}
		assertThat(job.getEndTime()).isNotNull();
		// Only events sent while the recording session was current are counted, so this is the
		// announcement the click itself sent.
		assertThat(events).hasSize(1);
		assertThat(((StartStopEvent) events.get(0)).getActionType()).isEqualTo(CronJobActionType.Starting);
	}

	/** The start/stop action with the services the job list gives it. */
	private static DefaultJobStartStopAction startStopAction()
	{
		// Real service beans, so both the icons and the clicks reflect the stored job.
		final DefaultJobStartStopAction action = new DefaultJobStartStopAction();
		action.setFentaTroCronJobService(getBean("fentaTroCronJobService"));
		action.setFentaTroMediaService(getBean("fentaTroMediaService"));
		return action;
	}
}
