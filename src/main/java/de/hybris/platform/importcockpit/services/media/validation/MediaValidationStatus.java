/*
 * Outcome categories for validating input media; only OK counts as valid.
 */
package de.hybris.platform.importcockpit.services.media.validation;

public enum MediaValidationStatus
{
	UNSUPPORTED_ENCODING, OTHER, WRONG_FILE_FORMAT, OK
}
