/*
 * Mapping line for a collection of attributes tied to a classification system version, given by
 * system id and version code. It carries a translator qualifier and exposes its attribute lines as
 * TranslatorMappingLine entries.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline;

import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;

import java.util.List;

public interface AttributeCollectionMappingLine extends MappingLineModel
{
	public String getTranslatorQualifier();

	public void setTranslatorQualifier(String translatorQualifier);

	public String getClassificationSystemId();

	public String getClassificationSystemVersionCode();

	public ClassificationSystemVersionModel getClassificationSystemVersion();

	public List<TranslatorMappingLine> getMappedAttributes();
}
