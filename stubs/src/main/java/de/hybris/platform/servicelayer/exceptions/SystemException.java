/*
 * Stand-in for the host platform: the unchecked exception of the service layer.
 */
package de.hybris.platform.servicelayer.exceptions;

public class SystemException extends RuntimeException
{
	public SystemException(final String message)
	{
		super(message);
	}

	public SystemException(final String message, final Throwable cause)
	{
		super(message, cause);
	}
}
