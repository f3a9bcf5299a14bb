/*
 * Stand-in for the host platform: a media holds no data.
 */
package de.hybris.platform.servicelayer.media;

import de.hybris.platform.servicelayer.exceptions.SystemException;


public class NoDataAvailableException extends SystemException
{
	public NoDataAvailableException(final String message)
	{
		super(message);
	}
}
