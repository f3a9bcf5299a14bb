/*
 * JAXB root bean for a whole mapping, marshalled as the Mapping element. It holds the import mode,
 * the catalog version and base type codes, two option flags, and the top-level
 * MappingLinePersistence entries, each of which may nest further lines.
 */
package de.hybris.platform.importcockpit.services.mapping.jaxb;

import de.hybris.platform.importcockpit.enums.ImpexImportMode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Mapping")
public class MappingPersistence
{

	private ImpexImportMode mode;
	private List<MappingLinePersistence> entries;
	private String catalogVersionCode;
	/**
	 * Read and written through isCatalogVersionOption and setCatalogVersionOption, so its XML name
	 * is catalogVersionOption.
	 */
	private boolean isCatalogVersionSelected;
	private boolean manualUniqueOption;
	private String baseTypeCode;

	/**
	 * Mode starts as INSERT and entries as an empty, mutable list, so a new or partly filled
	 * object is still usable.
	 */
	public MappingPersistence()
	{
		mode = ImpexImportMode.INSERT;
		entries = new ArrayList<MappingLinePersistence>();
	}

	public ImpexImportMode getMode()
	{
		return mode;
	}

	public void setMode(final ImpexImportMode mode)
	{
		this.mode = mode;
	}

	public List<MappingLinePersistence> getEntries()
	{
		return entries;
	}

	public void setEntries(final List<MappingLinePersistence> entries)
	{
		// Passing null replaces the empty default list, after which getEntries returns null.
		this.entries = entries;
	}

	public String getCatalogVersionCode()
	{
		return catalogVersionCode;
	}

	public void setCatalogVersionCode(final String catalogVersionCode)
	{
		this.catalogVersionCode = catalogVersionCode;
	}

	public String getBaseTypeCode()
	{
		return baseTypeCode;
	}

	public void setBaseTypeCode(final String baseTypeCode)
	{
		this.baseTypeCode = baseTypeCode;
	}

	public boolean isCatalogVersionOption()
	{
		return isCatalogVersionSelected;
	}

	public void setCatalogVersionOption(final boolean isCatalogVersionSelected)
	{
		this.isCatalogVersionSelected = isCatalogVersionSelected;
	}

	public boolean isManualUniqueOption()
	{
		return manualUniqueOption;
	}

	public void setManualUniqueOption(final boolean manualUniqueOption)
	{
		this.manualUniqueOption = manualUniqueOption;
	}
}
