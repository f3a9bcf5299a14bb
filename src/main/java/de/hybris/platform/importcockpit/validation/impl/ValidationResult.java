/*
 * Collects validation errors in a live list that callers fill through getErrors; the status is
 * derived on each call, OK when the list is empty and FAILED otherwise.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.validation.ValidationError;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult
{


	public static enum ValidationStatus
	{
		OK, FAILED
	};


	private final List<ValidationError> errors = new ArrayList<ValidationError>();


	public ValidationStatus getStatus()
	{
		if (errors.isEmpty())
		{
			return ValidationStatus.OK;
		}
		else
		{
			return ValidationStatus.FAILED;
		}
	}

	public List<ValidationError> getErrors()
	{
		return this.errors;
	}
}
