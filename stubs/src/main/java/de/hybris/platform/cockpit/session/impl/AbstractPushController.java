/*
 * Stand-in for the host cockpit framework: a poller of server state for the cockpit session it is
 * made in. The main page polls it with a timer: when its subclass finds an update is needed, the
 * subclass updates (queueing events with addEvent) and the queued events go to the session's
 * perspectives.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;

import java.util.ArrayList;
import java.util.List;


public abstract class AbstractPushController
{
	private final UISession session = UISessionUtils.getCurrentSession();
	private final List<CockpitEvent> events = new ArrayList<>();

	/** @return the cockpit session the controller was made in */
	public UISession getSession()
	{
		return session;
	}

	/** Queues an event for the session's perspectives. */
	protected void addEvent(final CockpitEvent event)
	{
		events.add(event);
	}

	protected abstract void before();

	protected abstract void after();

	/** @return whether the state changed since the last poll */
	public abstract boolean isUpdateNeeded();

	public abstract void update();

	/** Polls once (inside an execution of the desktop): updates when needed and sends the queued events. */
	public void poll()
	{
		if (isUpdateNeeded())
		{
			before();
			update();
			after();
			final List<CockpitEvent> queued = new ArrayList<>(events);
			events.clear();
			for (final CockpitEvent event : queued)
			{
				session.sendGlobalEvent(event);
			}
		}
	}
}
