/*
 * Line error covering two cases through its code: SOURCE_INVALID yields the mapped-source text,
 * and any other code, such as UNMAPPED_SOURCE, yields the unmapped-source text.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.util.localization.Localization;

public class MappedSourceError extends AbstractLineValidationError
{
	public MappedSourceError(final ValidationError.ErrorCode code, final MappingLineModel line)
	{
		super(code, line);
	}


	@Override
	public String getMessage()
	{
		if (ValidationError.ErrorCode.SOURCE_INVALID.equals(getErrorCode()))
		{
			return Localization.getLocalizedString("fentatro.mapping.validation.error.mappedsource");
		}
		else
		{
			return Localization.getLocalizedString("fentatro.mapping.validation.error.unmappedsource");
		}
	}
}
