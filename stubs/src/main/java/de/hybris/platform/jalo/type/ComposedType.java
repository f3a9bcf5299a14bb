/*
 * Stand-in for the host platform: the jalo view of a composed type; newInstance creates a saved
 * item of the type through the model service.
 */
package de.hybris.platform.jalo.type;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.jalo.SessionContext;

import java.util.Map;


public class ComposedType extends Item
{
	private final ComposedTypeModel type;

	public ComposedType(final ComposedTypeModel type)
	{
		this.type = type;
	}

	public String getCode()
	{
		return type.getCode();
	}

	public Item newInstance(final SessionContext ctx, final Map attributes) throws JaloGenericCreationException,
			JaloBusinessException
	{
		final ItemModel model = getModelService().create(type.getCode());
		for (final Object entry : attributes.entrySet())
		{
			final Map.Entry<?, ?> attribute = (Map.Entry<?, ?>) entry;
			model.setProperty((String) attribute.getKey(), toModelValue(attribute.getValue()));
		}
		getModelService().save(model);
		return getModelService().getSource(model);
	}
}
