/*
 * Item-changed cockpit event for a cron job, reported as a CHANGED change with no listed
 * properties and carrying a start or stop action type and the time it happened. Listeners get the
 * job back from getProcess, which unwraps the wrapped item.
 */
package de.hybris.platform.importcockpit.events.impl;

import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.enums.CronJobActionType;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import java.util.Collections;
import java.util.Date;

public class StartStopEvent extends ItemChangedEvent
{

	private final CronJobActionType actionType;
	private final Date eventTime;

	/**
	 * @return the eventTime
	 */
	public Date getEventTime()
	{
		return eventTime;
	}

	public StartStopEvent(final Object source, final TypedObject item, final CronJobActionType type, final Date eventTime)
	{
		super(source, item, Collections.EMPTY_LIST, ChangeType.CHANGED);
		this.actionType = type;
		this.eventTime = eventTime;
	}

	public StartStopEvent(final Object source, final ImportCockpitCronJobModel process, final CronJobActionType type,
			final Date date)
	{
		// Wraps the model through the current cockpit UI session's type service, so an active
		// session is required.
		this(source, UISessionUtils.getCurrentSession().getTypeService().wrapItem(process), type, date);
	}

	/**
	 * @return the actionType
	 */
	public CronJobActionType getActionType()
	{
		return actionType;
	}

	/**
	 * @return the process
	 */
	public ImportCockpitCronJobModel getProcess()
	{
		// The cast holds only when the item wraps an ImportCockpitCronJobModel; the other
		// constructor accepts any TypedObject.
		return (ImportCockpitCronJobModel) getItem().getObject();
	}
}
