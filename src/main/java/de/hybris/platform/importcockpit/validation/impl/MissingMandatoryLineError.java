/*
 * Mapping-level error with an unlocalized message built from the code name and the stored
 * qualifier; for example, MANDATORYLINE_MISSING with qualifier code gives
 * MANDATORYLINE_MISSING:code.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.validation.ValidationError;

public class MissingMandatoryLineError extends AbstractMappingValidationError
{
	protected String qualifier;

	public MissingMandatoryLineError(final ValidationError.ErrorCode code, final Object source, final String qualifier)
	{
		super(code, source);
		this.qualifier = qualifier;
	}


	@Override
	public String getMessage()
	{
		return getErrorCode() + ":" + this.qualifier;
	}
}
