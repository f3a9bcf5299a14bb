/*
 * Base for errors about a whole mapping; it stores any source object without touching it.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.validation.ValidationError;

public abstract class AbstractMappingValidationError extends AbstractValidationError
{
	public AbstractMappingValidationError(final ValidationError.ErrorCode code, final Object source)
	{
		super(code, source);
	}
}
