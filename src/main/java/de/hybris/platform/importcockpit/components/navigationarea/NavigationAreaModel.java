package de.hybris.platform.importcockpit.components.navigationarea;

import de.hybris.platform.cockpit.components.navigationarea.DefaultNavigationAreaModel;
import de.hybris.platform.cockpit.session.impl.AbstractUINavigationArea;
import de.hybris.platform.importcockpit.events.impl.StartStopEvent;
import de.hybris.platform.importcockpit.session.impl.FentaTroNavigationArea;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;

/**
 * Model for the import cockpit navigation area, providing access to the GUI event history
 */
public class NavigationAreaModel extends DefaultNavigationAreaModel
{
	/**
	 * Fallback cap, used when the configured maximum is zero or negative.
	 */
	private static final int MAX_JOB_EVENTS = 25;

	private final List<StartStopEvent> jobEvents = new ArrayList<StartStopEvent>();
	private int maxJobEvents;

	@Required
	public void setMaxJobEvents(final int maxJobEvents)
	{
		this.maxJobEvents = maxJobEvents;
	}

	/**
	 * A non-positive configured value is replaced by MAX_JOB_EVENTS on first read, so the cap is
	 * always at least one.
	 */
	protected int getMaxJobEvents()
	{
		if (this.maxJobEvents <= 0)
		{
			this.maxJobEvents = MAX_JOB_EVENTS;
		}
		return this.maxJobEvents;
	}

	public NavigationAreaModel()
	{
		super();
	}

	public NavigationAreaModel(final AbstractUINavigationArea navArea) {
		super(navArea);
	}

	/**
	 * Return the navigation area from the super class cast to a
	 * {@link FentaTroNavigationArea}
	 *
	 * @return the navigation area as a FentaTroNavigationArea
	 */
	@Override
	public FentaTroNavigationArea getNavigationArea()
	{
		return (FentaTroNavigationArea) super.getNavigationArea();
	}

	/**
	 * Add a new event to the rotating event list.
	 *
	 * @param event
	 *           current event to add
	 */
	public void addEvent(final StartStopEvent event)
	{
		// Add first, then trim the oldest entry. Each call adds exactly one event, so removing one
		// keeps the size at the cap. With a cap of 25, the 26th event evicts the first.
		jobEvents.add(event);

		if (jobEvents.size() > getMaxJobEvents())
		{
			jobEvents.remove(0);
		}
	}

	/**
	 * Return all the events
	 *
	 * @return the list of the events
	 */
	public List<StartStopEvent> getJobEvents()
	{
		// This is the live list, not a copy, and the renderer iterates it directly.
		return jobEvents;
	}
}
