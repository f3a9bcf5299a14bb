/*
 * A composed mapping line for a reference attribute. It carries an import mode and a type to
 * create. Its displayed type is prefixed with the mode.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;

public class DefaultComposedTypeMapping extends DefaultMappingLine implements ComposedTypeMappingLine
{

	/**
	 * Starts as SELECT until setComposedAttribImportMode changes it. getType also reads this
	 * field.
	 */
	private ComposedAttribImportMode mode = ComposedAttribImportMode.SELECT;
	/**
	 * Only stored and returned here.
	 */
	private TypeModel creationType;

	@Override
	public ComposedAttribImportMode getComposedAttribImportMode()
	{
		return mode;
	}

	@Override
	public void setComposedAttribImportMode(final ComposedAttribImportMode mode)
	{
		this.mode = mode;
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

	@Override
	public TypeModel getCreationType()
	{
		return creationType;
	}

	@Override
	public void setCreationType(final TypeModel creationType)
	{
		this.creationType = creationType;
	}

	@Override
	public String getType()
	{
		final StringBuilder buffer = new StringBuilder();
		// The mode's string form, a colon and a space go before the inherited type text. If the
		// mode prints as X and the inherited type is "Product", the result is "X: Product".
		buffer.append(mode).append(": ");
		buffer.append(super.getType());
		return buffer.toString();
	}
}
