/*
 * Stand-in for the host platform: knows the extensions' managers by extension name (configured as
 * name -> manager class) and makes each once.
 */
package de.hybris.platform.jalo.extension;

import java.util.HashMap;
import java.util.Map;


public class ExtensionManager
{
	private Map<String, String> extensions = new HashMap<>();
	private final Map<String, Extension> instances = new HashMap<>();

	public void setExtensions(final Map<String, String> extensions)
	{
		this.extensions = extensions;
	}

	public synchronized Extension getExtension(final String name)
	{
		Extension extension = instances.get(name);
		if (extension == null)
		{
			try
			{
				extension = (Extension) Class.forName(extensions.get(name)).getDeclaredConstructor().newInstance();
			}
			catch (final ReflectiveOperationException | NullPointerException e)
			{
				throw new IllegalArgumentException("no extension " + name, e);
			}
			instances.put(name, extension);
		}
		return extension;
	}
}
