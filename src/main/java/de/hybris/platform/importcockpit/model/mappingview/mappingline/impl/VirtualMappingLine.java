package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

/**
 * Mapping line that is always treated as atomic, regardless of its children.
 */
public class VirtualMappingLine extends DefaultMappingLine
{

	/**
	 * Locks follow isAtomic, so source, value and selector are never locked here.
	 */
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
