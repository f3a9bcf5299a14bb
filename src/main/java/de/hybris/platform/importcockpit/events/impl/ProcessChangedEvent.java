/*
 * Cockpit event for one import cockpit cron job, which serves both as the event source and as the
 * payload returned by getProcess.
 */
package de.hybris.platform.importcockpit.events.impl;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

public class ProcessChangedEvent extends AbstractFentaTroEvent
{
	private final ImportCockpitCronJobModel process;

	public ProcessChangedEvent(final ImportCockpitCronJobModel process)
	{
		super(process);
		this.process = process;
	}

	/**
	 * @return the process
	 */
	public ImportCockpitCronJobModel getProcess()
	{
		return process;
	}

}
