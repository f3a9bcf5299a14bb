/*
 * Line error with an unlocalized message: the code name, a colon and a space, then the line's own
 * toString. For example, the text starts with UNMAPPED_MANDATORY: when that code is used.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;

public class UnmappedMandatoryLineError extends AbstractLineValidationError
{
	public UnmappedMandatoryLineError(final ValidationError.ErrorCode code, final MappingLineModel line)
	{
		super(code, line);
	}


	@Override
	public String getMessage()
	{
		final MappingLineModel line = (MappingLineModel)getSource();
		return getErrorCode() + ": " + line.toString();
	}
}
