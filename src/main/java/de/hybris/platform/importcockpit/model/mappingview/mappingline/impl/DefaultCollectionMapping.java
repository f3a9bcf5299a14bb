/*
 * A composed mapping line for a collection attribute that carries how the imported collection
 * should be applied to existing values.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

import de.hybris.platform.importcockpit.enums.CollectionImportMode;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;

public class DefaultCollectionMapping extends DefaultMappingLine implements CollectionMappingLine
{
	/**
	 * Starts as REPLACE and stays so until setCollectionImportMode is called.
	 */
	private CollectionImportMode importMode = CollectionImportMode.REPLACE;

	@Override
	public CollectionImportMode getCollectionImportMode()
	{
		return importMode;
	}

	@Override
	public void setCollectionImportMode(final CollectionImportMode importMode)
	{
		this.importMode = importMode;
	}

	@Override
	public boolean isAtomic()
	{
		return false;
	}

	@Override
	public boolean isComposed()
	{
		return true;
	}


}
