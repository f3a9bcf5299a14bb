/*
 * Stand-in for the host platform: the model of type ImpExImportJob; its values are kept by ItemModel.
 */
package de.hybris.platform.impex.model.cronjob;

import de.hybris.platform.cronjob.model.JobModel;


public class ImpExImportJobModel extends JobModel
{
	public static final String _TYPECODE = "ImpExImportJob";
}
