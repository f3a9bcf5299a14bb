/*
 * Stand-in for the host cockpit framework: the cockpit's workflow service; the stand-in has no
 * workflows and no bean of it.
 */
package de.hybris.platform.cockpit.services.workflow;

public interface WorkflowService
{
	// no members of its own
}
