/*
 * Mapping line carrying a translator qualifier, which can be set as a string or from a
 * classification class and attribute pair. It also exposes localized and multivalue flags and a
 * unit code.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;

public interface TranslatorMappingLine extends MappingLineModel
{
	public String getTranslatorQualifier();

	public void setTranslatorQualifier(String translatorQualifier);

	public void setTranslatorQualifier(ClassificationClassModel clazz, ClassificationAttributeModel attribute);

	public ClassificationClassModel getClassificationClass();

	public ClassificationAttributeModel getClassificationAttribute();

	public boolean isLocalized();

	public boolean isMultivalue();

	public void setMultivalue(boolean multivalue);

	public String getUnitCode();

	public void setUnitCode(String unitCode);
}
