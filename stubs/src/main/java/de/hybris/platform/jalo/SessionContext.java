/*
 * Stand-in for the host platform: the jalo session context (carries nothing in the stand-in).
 */
package de.hybris.platform.jalo;

public class SessionContext
{
	// nothing
}
