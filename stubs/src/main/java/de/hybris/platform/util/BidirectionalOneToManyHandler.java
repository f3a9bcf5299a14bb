/*
 * Stand-in for the host platform: keeps the partner side of a one-to-many relation. The stand-in
 * reads relations from the attribute values, so there is nothing to keep.
 */
package de.hybris.platform.util;

import de.hybris.platform.jalo.Item.ItemAttributeMap;
import de.hybris.platform.jalo.SessionContext;


public class BidirectionalOneToManyHandler<T>
{
	public BidirectionalOneToManyHandler(final String typeCode, final boolean partOf, final String qualifier,
			final String orderQualifier, final boolean ordered, final boolean sourceSide, final int flags)
	{
		// relation data is held by the models
	}

	public void newInstance(final SessionContext ctx, final ItemAttributeMap attributes)
	{
		// nothing to keep
	}
}
