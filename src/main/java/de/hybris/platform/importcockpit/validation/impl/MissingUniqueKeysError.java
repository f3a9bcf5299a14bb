/*
 * Mapping-level error whose message is one fixed localized text; the source is stored as given and
 * is not changed.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.util.localization.Localization;

public class MissingUniqueKeysError extends AbstractMappingValidationError
{
	public MissingUniqueKeysError(final ValidationError.ErrorCode code, final Object source)
	{
		super(code, source);
	}


	@Override
	public String getMessage()
	{
		return Localization.getLocalizedString("fentatro.mapping.validation.error.missinguniquekeys");

	}
}
