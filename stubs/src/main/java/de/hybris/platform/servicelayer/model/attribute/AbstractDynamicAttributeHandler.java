/*
 * Stand-in for the host platform: computes the value of a dynamic attribute.
 */
package de.hybris.platform.servicelayer.model.attribute;

import de.hybris.platform.core.model.ItemModel;


public abstract class AbstractDynamicAttributeHandler<V, M extends ItemModel>
{
	public V get(final M model)
	{
		throw new UnsupportedOperationException();
	}
}
