/*
 * Line error whose localized message names the offending value and the type it was checked
 * against, both read from the line when the message is built.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.util.localization.Localization;

public class EnumerationValidationError extends AbstractLineValidationError
{

	public EnumerationValidationError(final ValidationError.ErrorCode errorCode, final MappingLineModel line)
	{
		super(errorCode, line);
	}


	@Override
	public String getMessage()
	{
		final MappingLineModel line = (MappingLineModel)getSource();
		// The localized pattern receives the line's value first and the code of the attribute's
		// type second; a line without an attribute descriptor throws NullPointerException here.
		final Object[] params =
		{ line.getValue(), line.getAttributeDescriptor().getAttributeType().getCode() };
		return Localization.getLocalizedString("fentatro.mapping.validation.error.enumeration", params);
	}
}
