/*
 * Base for errors tied to one mapping line: merely constructing such an error marks that line
 * invalid, a side effect on the model.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;

public abstract class AbstractLineValidationError extends AbstractValidationError
{
	public AbstractLineValidationError(final ValidationError.ErrorCode code,
			final MappingLineModel line)
	{
		super(code, line);
		line.setValid(false);
	}
}
