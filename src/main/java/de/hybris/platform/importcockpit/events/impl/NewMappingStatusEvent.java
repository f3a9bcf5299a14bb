/*
 * Cockpit event carrying one boolean new-mapping status, fixed at construction and read back
 * through isNewMappingStatus.
 */
package de.hybris.platform.importcockpit.events.impl;

public class NewMappingStatusEvent extends AbstractFentaTroEvent
{
	private final boolean newMappingStatus;

	public NewMappingStatusEvent(final Object source, final boolean newMappingStatus)
	{
		super(source);
		this.newMappingStatus = newMappingStatus;
	}

	/**
	 * @return the newMappingStatus
	 */
	public boolean isNewMappingStatus()
	{
		return newMappingStatus;
	}
}
