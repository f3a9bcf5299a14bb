package de.hybris.platform.importcockpit.validation;

/**
 * A mapping validation problem, made of a code, the object it concerns, and a message for display.
 */
public interface ValidationError
{
	/**
	 * Returns the {@link de.hybris.platform.importcockpit.validation.ValidationError.ErrorCode} of this error.
	 * 
	 * @return the {@link de.hybris.platform.importcockpit.validation.ValidationError.ErrorCode} of this error.
	 */
	ErrorCode getErrorCode();

	/**
	 * Returns the source of this error.<br>
	 * Depending on the {@link de.hybris.platform.importcockpit.validation.ValidationError.ErrorCode} the instance returned
	 * by <code>getSource()</code> can either be a {@link de.hybris.platform.importcockpit.model.mappingview.MappingModel},
	 * in case of a configuration based error or it can be a
	 * {@link de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel}, in case of a
	 * {@link de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel}
	 * specific error.
	 * 
	 * @return the source of this error
	 */
	Object getSource();

	/**
	 * Returns a human readable message describing the error.
	 * 
	 * @return message describing the error.
	 */
	String getMessage();

	/**
	 * MappedSourceError chooses its text by code: SOURCE_INVALID gets the mapped-source message
	 * and any other code gets the unmapped-source message.
	 */
	static enum ErrorCode
	{
		MANDATORYLINE_MISSING, UNMAPPED_MANDATORY, UNIQUEKEYS_SELECTED, UNMAPPED_LOCALIZED, CHILDREN_NOTCONFIGURED, ENUM_VALUE_NOT_EXISTENT, COLLECTIONELEMENTS_NOTCONSISTENT, SOURCE_INVALID, UNMAPPED_SOURCE
	}
}
