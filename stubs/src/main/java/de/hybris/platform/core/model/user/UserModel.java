/*
 * Stand-in for the host platform: the model of type User; its values are kept by ItemModel.
 */
package de.hybris.platform.core.model.user;

import de.hybris.platform.core.model.ItemModel;


public class UserModel extends ItemModel
{
	public static final String _TYPECODE = "User";
	public static final String UID = "uid";
	public static final String NAME = "name";

	public String getUid()
	{
		return (String) getProperty(UID);
	}

	public void setUid(final String value)
	{
		setProperty(UID, value);
	}

	public String getName()
	{
		return (String) getProperty(NAME);
	}

	public void setName(final String value)
	{
		setProperty(NAME, value);
	}
}
