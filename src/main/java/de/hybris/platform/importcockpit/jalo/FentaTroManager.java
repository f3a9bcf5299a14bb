/*
 * Jalo extension manager for the "fentatro" extension, with a static accessor that resolves it for
 * the current tenant.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.core.Registry;
import de.hybris.platform.jalo.extension.ExtensionManager;

import org.apache.log4j.Logger;

public class FentaTroManager extends GeneratedFentaTroManager
{
	@SuppressWarnings("unused")
	private static final Logger LOG = Logger.getLogger(FentaTroManager.class);

	/**
	 * Looks the extension up by the name that GeneratedFentaTroManager.getName returns and casts
	 * it; the current tenant must have a jalo connection.
	 */
	public static FentaTroManager getInstance()
	{
		final ExtensionManager em = Registry.getCurrentTenant().getJaloConnection().getExtensionManager();
		return (FentaTroManager) em.getExtension("fentatro");
	}
}
