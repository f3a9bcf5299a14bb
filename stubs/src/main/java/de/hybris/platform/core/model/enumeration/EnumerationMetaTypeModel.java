/*
 * Stand-in for the host platform: the model of type EnumerationMetaType; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.enumeration;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import java.util.Collection;


public class EnumerationMetaTypeModel extends ComposedTypeModel
{
	public static final String _TYPECODE = "EnumerationMetaType";
	public static final String VALUES = "values";

	@SuppressWarnings("unchecked")
	public Collection<ItemModel> getValues()
	{
		return (Collection<ItemModel>) getProperty(VALUES);
	}

	public void setValues(final Collection<EnumerationValueModel> value)
	{
		setProperty(VALUES, value);
	}
}
