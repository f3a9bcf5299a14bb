package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.util.localization.Localization;

/**
 * Line error reporting one fixed localized text for any error code given; creating it flags the
 * mapping line invalid through the base constructor.
 */
public class ComposedValidationError extends AbstractLineValidationError
{
	public ComposedValidationError(final ValidationError.ErrorCode errorCode, final MappingLineModel line)
	{
		super(errorCode, line);
	}

	@Override
	public String getMessage()
	{
		return Localization.getLocalizedString("fentatro.mapping.validation.error.composed");
	}
}
