/*
 * Stand-in for the host platform: the persistence manager handed to type initializers (unused by
 * the stand-in).
 */
package de.hybris.platform.persistence;

public class ManagerEJB
{
	// nothing: the stand-in keeps its types in the type service
}
