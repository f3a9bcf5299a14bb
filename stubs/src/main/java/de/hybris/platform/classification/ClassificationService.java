/*
 * Stand-in for the host platform: classification features.
 */
package de.hybris.platform.classification;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeUnitModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;

import java.util.List;


/**
 * Declares no product feature methods, unlike the platform's.
 */
public interface ClassificationService
{
	List<ClassificationAttributeUnitModel> getAttributeUnits(ClassificationSystemVersionModel systemVersion);
}
