/*
 * Stand-in for the host platform: the checked exception of the jalo layer.
 */
package de.hybris.platform.jalo;

public class JaloBusinessException extends Exception
{
	public JaloBusinessException(final String message)
	{
		super(message);
	}

	public JaloBusinessException(final Throwable cause)
	{
		super(cause);
	}
}
