/*
 * Stand-in for the host platform: an ImpEx error.
 */
package de.hybris.platform.impex.jalo;

public class ImpExException extends Exception
{
	public ImpExException(final String message)
	{
		super(message);
	}
}
