/*
 * Declares a lookup that returns, as a list, all classification classes belonging to a given
 * classification system version.
 */
package de.hybris.platform.importcockpit.services.classification;

import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;

import java.util.List;

public interface FentaTroClassificationService
{

	List<ClassificationClassModel> findClassificationClasses(ClassificationSystemVersionModel classificationSysVersion);
}
