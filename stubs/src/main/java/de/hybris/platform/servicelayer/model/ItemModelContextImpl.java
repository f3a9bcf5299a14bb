/*
 * Stand-in for the host platform: a model's context; its attribute provider reads the model's
 * attribute values by qualifier.
 */
package de.hybris.platform.servicelayer.model;

import de.hybris.platform.core.model.ItemModel;


public class ItemModelContextImpl
{
	/** Reads attribute values by qualifier. */
	public static class AttributeProvider
	{
		private final ItemModel model;

		AttributeProvider(final ItemModel model)
		{
			this.model = model;
		}

		public Object getAttribute(final String qualifier)
		{
			return model.getProperty(qualifier);
		}
	}

	private final AttributeProvider attributeProvider;

	public ItemModelContextImpl(final ItemModel model)
	{
		this.attributeProvider = new AttributeProvider(model);
	}

	public AttributeProvider getAttributeProvider()
	{
		return attributeProvider;
	}
}
