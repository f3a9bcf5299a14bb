/*
 * Stand-in for the host platform: gives a model's context, through which any attribute can be read
 * by qualifier.
 */
package de.hybris.platform.servicelayer.model;

import de.hybris.platform.core.model.ItemModel;


public final class ModelContextUtils
{
	private ModelContextUtils()
	{
		// static only
	}

	public static ItemModelContextImpl getItemModelContext(final ItemModel model)
	{
		return new ItemModelContextImpl(model);
	}
}
