package de.hybris.platform.importcockpit.daos;

import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;

import java.util.List;

/**
 * DAO to get {@link ClassificationClassModel} for importing data with catalog mapping.
 */
public interface FentaTroCClassificationDao
{
	/**
	 * Find all classification classes.
	 *
	 * @param		classificationSysVersion
	 *					the {@link ClassificationSystemVersionModel} is used as filter. if the filter is null it is ignored.
	 * @return		classifications classes found
	 */
	List<ClassificationClassModel> findClassificationClasses(ClassificationSystemVersionModel classificationSysVersion);
}
