/*
 * Stand-in for the host platform: nothing is known under the given identifier.
 */
package de.hybris.platform.servicelayer.exceptions;

public class UnknownIdentifierException extends SystemException
{
	public UnknownIdentifierException(final String message)
	{
		super(message);
	}
}
