/*
 * Row action that requests a job's deletion. It is always visible, with a fixed remove icon and a
 * localized tooltip. On click it publishes a DeleteJobEvent for the row's job to the whole UI
 * session, and listeners of that event do the deletion.
 */
package de.hybris.platform.importcockpit.components.listview.impl;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.events.impl.DeleteJobEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * Default Delete Job Action
 */
public class DefaultDeleteJobAction extends AbstractJobListViewAction
{

	@Override
	public boolean isVisible(final Context ctx)
	{
		return true;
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
				// The event's source is the anonymous listener, not the action, and the job is
				// read from the context only when the click arrives.
				UISessionUtils.getCurrentSession().sendGlobalEvent(new DeleteJobEvent(this, cronJobModel));
			}
		};
	}

	@Override
	public String getImageURI(final Context ctx)
	{
		return "/fentatro/images/cnt_elem_remove_action.png";
	}

	@Override
	public String getTooltip(final Context ctx)
	{
		return Labels.getLabel("fentatro.job.action.delete");
	}

}
