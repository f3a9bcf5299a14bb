/*
 * Holds a mapping as mutable state: base type, import mode, catalog version, validation result,
 * two options and a list of mapping lines. Lines are linked back to this mapping when they enter
 * the list through setEntries or addEntry, so each line can reach the mapping that holds it.
 * deepCopy builds a second mapping with its own list but the same line objects.
 */
package de.hybris.platform.importcockpit.model.mappingview.impl;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.enums.ImpexImportMode;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.impl.ValidationResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DefaultMappingModel implements MappingModel
{

	protected ComposedTypeModel baseTypeModel;
	protected ImpexImportMode impexImportMode;
	protected List<MappingLineModel> entries;
	protected CatalogVersionModel catalogVersion;
	protected ValidationResult validationResult;
	protected boolean catalogVersionOption;
	protected boolean manualUniqueOption;

	/**
	 * Defaults to INSERT_UPDATE and an empty list, so addEntry works on a new instance without a
	 * prior setEntries call.
	 */
	public DefaultMappingModel()
	{
		impexImportMode = ImpexImportMode.INSERT_UPDATE;
		entries = new LinkedList<MappingLineModel>();
	}

	@Override
	public boolean isManualUniqueOption()
	{
		return manualUniqueOption;
	}

	@Override
	public void setManualUniqueOption(final boolean manualUniqueOption)
	{
		this.manualUniqueOption = manualUniqueOption;
	}

	@Override
	public ImpexImportMode getImpexImportMode()
	{
		return impexImportMode;
	}

	@Override
	public void setImpexImportMode(final ImpexImportMode impexImportMode)
	{
		this.impexImportMode = impexImportMode;
	}

	@Override
	public List<MappingLineModel> getEntries()
	{
		return entries;
	}

	/**
	 * Stores the given list itself, not a copy, and points each line in it at this mapping. A null
	 * list is stored without error, and no lines are relinked then.
	 */
	@Override
	public void setEntries(final List<MappingLineModel> entries)
	{
		this.entries = entries;
		if (this.entries != null)
		{
			for (final MappingLineModel line : this.entries)
			{
				line.setMapping(this);
			}
		}
	}

	/**
	 * The duplicate check uses the list's contains, so equals decides. A line already present is
	 * left as it is and false is returned. Otherwise the line is appended, linked to this mapping,
	 * and true is returned.
	 */
	@Override
	public boolean addEntry(final MappingLineModel line)
	{
		if (!entries.contains(line))
		{
			entries.add(line);
			line.setMapping(this);
			return true;
		}

		return false;
	}

	/**
	 * Two lines whose toString gives a and b produce MappingModel[|a||b|].
	 */
	@Override
	public String toString()
	{
		final StringBuilder buffer = new StringBuilder();
		buffer.append("MappingModel[");
		for (final MappingLineModel line : entries)
		{
			buffer.append("|").append(line).append("|");
		}
		buffer.append("]");
		return buffer.toString();
	}

	@Override
	public void setCatalogVersion(final CatalogVersionModel catalogVersion)
	{
		this.catalogVersion = catalogVersion;
	}

	@Override
	public CatalogVersionModel getCatalogVersion()
	{
		return catalogVersion;
	}

	@Override
	public ValidationResult getValidationResult()
	{
		return validationResult;
	}

	@Override
	public void setValidationResult(final ValidationResult validationResult)
	{
		this.validationResult = validationResult;
	}

	@Override
	public ComposedTypeModel getBaseTypeModel()
	{
		return baseTypeModel;
	}

	@Override
	public void setBaseTypeModel(final ComposedTypeModel baseTypeModel)
	{
		this.baseTypeModel = baseTypeModel;
	}

	/**
	 * The entries go into a new ArrayList, so adding or removing lines on the copy leaves this
	 * list intact. The line objects are shared, and setEntries relinks each of them, so afterwards
	 * getMapping on those lines returns the copy. The validation result is not carried over and
	 * stays null on the copy.
	 */
	@Override
	public MappingModel deepCopy()
	{
		final MappingModel ret = new DefaultMappingModel();
		ret.setBaseTypeModel(baseTypeModel);
		ret.setCatalogVersion(catalogVersion);
		ret.setEntries(new ArrayList<MappingLineModel>(entries));
		ret.setImpexImportMode(impexImportMode);
		ret.setCatalogVersionOption(catalogVersionOption);
		ret.setManualUniqueOption(manualUniqueOption);
		return ret;
	}

	@Override
	public boolean isCatalogVersionOption()
	{
		return catalogVersionOption;
	}

	@Override
	public void setCatalogVersionOption(final boolean catalogVersionOption)
	{
		this.catalogVersionOption = catalogVersionOption;

	}
}
