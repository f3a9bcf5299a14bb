/*
 * Stand-in for the host cockpit framework: the editor area's section for a new item; an item
 * created there is announced with this section as the event's source.
 */
package de.hybris.platform.cockpit.session.impl;

public class NewItemSection
{
	// no members of its own
}
