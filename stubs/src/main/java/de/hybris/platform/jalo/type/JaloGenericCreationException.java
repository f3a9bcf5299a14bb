/*
 * Stand-in for the host platform: creating a jalo item failed.
 */
package de.hybris.platform.jalo.type;

import de.hybris.platform.jalo.JaloBusinessException;


public class JaloGenericCreationException extends JaloBusinessException
{
	private final int errorCode;

	public JaloGenericCreationException(final Throwable cause, final int errorCode)
	{
		super(cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
