/*
 * Stand-in for the host cockpit framework: the cockpit's view of the type system.
 */
package de.hybris.platform.cockpit.services.meta;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;


public interface TypeService
{
	PropertyDescriptor getPropertyDescriptor(String qualifier);
}
