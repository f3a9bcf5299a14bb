/*
 * Stand-in for the host platform: the jalo manager of an extension.
 */
package de.hybris.platform.jalo.extension;

import de.hybris.platform.core.Registry;
import de.hybris.platform.core.Tenant;
import de.hybris.platform.jalo.Item;


public abstract class Extension extends Item
{
	public abstract String getName();

	public Tenant getTenant()
	{
		return Registry.getCurrentTenant();
	}
}
