/*
 * Stand-in for the host platform: the model of type ClassificationSystemVersion; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model.classification;

import de.hybris.platform.catalog.model.CatalogVersionModel;


public class ClassificationSystemVersionModel extends CatalogVersionModel
{
	public static final String _TYPECODE = "ClassificationSystemVersion";
}
