/*
 * Stand-in for the host cockpit framework: an item as the cockpit handles it, with its type.
 */
package de.hybris.platform.cockpit.model.meta;

public interface TypedObject
{
	Object getObject();

	ObjectType getType();
}
