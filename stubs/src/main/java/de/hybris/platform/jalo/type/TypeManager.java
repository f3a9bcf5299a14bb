/*
 * Stand-in for the host platform: finds the jalo view of a composed type.
 */
package de.hybris.platform.jalo.type;

import de.hybris.platform.core.Registry;
import de.hybris.platform.servicelayer.type.TypeService;


public class TypeManager
{
	public ComposedType getComposedType(final String code)
	{
		return new ComposedType(((TypeService) Registry.getApplicationContext().getBean("typeService"))
				.getComposedTypeForCode(code));
	}
}
