/*
 * Stand-in for the host cockpit framework: a view of a browser's items.
 */
package de.hybris.platform.cockpit.model.general;

public interface UIItemView
{
	// no members of its own
}
