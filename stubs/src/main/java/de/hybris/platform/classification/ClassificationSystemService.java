/*
 * Stand-in for the host platform: finds classification system versions and their classes,
 * attributes and units.
 */
package de.hybris.platform.classification;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeUnitModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;


/**
 * Declares only these four lookups by system version and code.
 */
public interface ClassificationSystemService
{
	ClassificationSystemVersionModel getSystemVersion(String systemId, String version);

	ClassificationClassModel getClassForCode(ClassificationSystemVersionModel systemVersion, String code);

	ClassificationAttributeModel getAttributeForCode(ClassificationSystemVersionModel systemVersion, String code);

	ClassificationAttributeUnitModel getAttributeUnitForCode(ClassificationSystemVersionModel systemVersion, String code);
}
