/*
 * Stand-in for the host platform: a data access object for models of one type.
 */
package de.hybris.platform.servicelayer.internal.dao;

public interface GenericDao<M>
{
	// no finder is called by the extension
}
