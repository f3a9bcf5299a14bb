/*
 * Cockpit event that carries only its source; listeners identify it by its class.
 */
package de.hybris.platform.importcockpit.events.impl;

public class TargetTypeChangedEvent extends AbstractFentaTroEvent
{
	public TargetTypeChangedEvent(final Object source)
	{
		super(source);
	}
}
