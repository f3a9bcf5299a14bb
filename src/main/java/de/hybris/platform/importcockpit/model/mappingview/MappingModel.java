/*
 * Describes an import mapping: the base type to import, the ImpEx import mode, the catalog
 * version, an ordered list of mapping lines, the last validation result and two boolean options.
 */
package de.hybris.platform.importcockpit.model.mappingview;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.enums.ImpexImportMode;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.impl.ValidationResult;

import java.util.List;

public interface MappingModel
{
	ComposedTypeModel getBaseTypeModel();

	void setBaseTypeModel(ComposedTypeModel baseTypeModel);

	ImpexImportMode getImpexImportMode();

	void setImpexImportMode(ImpexImportMode impexImportMode);

	List<MappingLineModel> getEntries();

	void setEntries(List<MappingLineModel> entries);

	/**
	 * Returns whether the line was actually added, so callers can tell a new line from one that
	 * was not taken.
	 */
	boolean addEntry(MappingLineModel entry);

	CatalogVersionModel getCatalogVersion();

	void setCatalogVersion(CatalogVersionModel catalogVersion);

	ValidationResult getValidationResult();

	void setValidationResult(ValidationResult validationResult);

	/**
	 * Returns a separate mapping with the same settings. In DefaultMappingModel the list is new
	 * but the line objects are shared.
	 */
	MappingModel deepCopy();

	public void setManualUniqueOption(boolean manualUniqueOption);

	public boolean isManualUniqueOption();

	public boolean isCatalogVersionOption();

	public void setCatalogVersionOption(boolean catalogVersionOption);
}
