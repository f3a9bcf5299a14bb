/*
 * A mapping line that always reports itself atomic and not composed, whatever children it holds.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

public class EnumTypeMapping extends DefaultMappingLine
{

	@Override
	public boolean isAtomic()
	{
		return true;
	}

	@Override
	public boolean isComposed()
	{
		return false;
	}

}
