/*
 * Stand-in for the host platform: the model of type ClassificationSystem; its values are kept by ItemModel.
 */
package de.hybris.platform.catalog.model.classification;

import de.hybris.platform.catalog.model.CatalogModel;


public class ClassificationSystemModel extends CatalogModel
{
	public static final String _TYPECODE = "ClassificationSystem";
}
