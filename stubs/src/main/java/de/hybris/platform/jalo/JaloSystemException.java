/*
 * Stand-in for the host platform: the unchecked exception of the jalo layer.
 */
package de.hybris.platform.jalo;

public class JaloSystemException extends RuntimeException
{
	private final int errorCode;

	public JaloSystemException(final Throwable cause, final String message, final int errorCode)
	{
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
