/*
 * Stand-in for the host platform: the model of type Job; its values are kept by ItemModel.
 */
package de.hybris.platform.cronjob.model;

import de.hybris.platform.core.model.ItemModel;


public class JobModel extends ItemModel
{
	public static final String _TYPECODE = "Job";
	public static final String CODE = "code";

	public String getCode()
	{
		return (String) getProperty(CODE);
	}

	public void setCode(final String value)
	{
		setProperty(CODE, value);
	}
}
