/*
 * Stand-in for the host platform: the jalo connection, handing out the extension manager and the
 * type manager (both Spring beans of the stand-in).
 */
package de.hybris.platform.jalo;

import de.hybris.platform.core.Registry;
import de.hybris.platform.jalo.extension.ExtensionManager;
import de.hybris.platform.jalo.type.TypeManager;


public class JaloConnection
{
	public ExtensionManager getExtensionManager()
	{
		return (ExtensionManager) Registry.getApplicationContext().getBean("extensionManager");
	}

	public TypeManager getTypeManager()
	{
		return new TypeManager();
	}
}
