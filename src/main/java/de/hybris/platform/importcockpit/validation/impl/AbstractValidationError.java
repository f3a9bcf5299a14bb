/*
 * Holds the error code and the source shared by every validation error and defines equality by
 * them, leaving only the message to subclasses; toString returns that message.
 */
package de.hybris.platform.importcockpit.validation.impl;

import de.hybris.platform.importcockpit.validation.ValidationError;

public abstract class AbstractValidationError implements ValidationError
{
	private final ErrorCode errorCode;
	private final Object source;

	public AbstractValidationError(final ErrorCode code, final Object source)
	{
		this.errorCode = code;
		this.source = source;
	}

	@Override
	public ErrorCode getErrorCode()
	{
		return errorCode;
	}

	@Override
	public Object getSource()
	{
		return this.source;
	}

	@Override
	public String toString()
	{
		return getMessage();
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof ValidationError))
		{
			return false;
		}
		final ValidationError other = (ValidationError)obj;

		final ErrorCode codeThis = this.getErrorCode();
		final ErrorCode codeOther = other.getErrorCode();

		final Object sourceThis = this.getSource();
		final Object sourceOther = other.getSource();


		// Errors with the same code and equal sources are equal even across different
		// ValidationError implementations; if any of these four values is null, equality falls
		// back to object identity.
		if (codeThis != null && codeOther != null && sourceThis != null && sourceOther != null)
		{
			if (codeThis.equals(codeOther) && sourceThis.equals(sourceOther))
			{
				return true;
			}
			return false;
		}
		else
		{
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode()
	{
		return this.errorCode.hashCode() + this.source.hashCode();
	}
}
