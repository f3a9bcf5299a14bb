package de.hybris.platform.importcockpit.events.impl;

import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

/**
 * An {@link ItemChangedEvent} which is used to notify widgets about cron job model deletion.
 */
public class DeleteJobEvent extends ItemChangedEvent
{

	/**
	 * Default constructor.
	 */
	public DeleteJobEvent(final Object source, final ImportCockpitCronJobModel cronJobModel)
	{
		// The model is wrapped through the current UI session's type service, so this event can
		// only be built while a cockpit session exists.
		super(source, UISessionUtils.getCurrentSession().getTypeService().wrapItem(cronJobModel), null);
	}

	/**
	 * Returns a CronJobModel object.
	 * 
	 * @return the process
	 */
	public ImportCockpitCronJobModel getProcess()
	{
		// Unwraps the typed object built in the constructor back into the cron job model.
		return (ImportCockpitCronJobModel) getItem().getObject();
	}
}
