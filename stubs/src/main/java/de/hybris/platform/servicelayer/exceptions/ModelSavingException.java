/*
 * Stand-in for the host platform: a model could not be saved (e.g. its unique attributes are
 * taken).
 */
package de.hybris.platform.servicelayer.exceptions;

public class ModelSavingException extends SystemException
{
	public ModelSavingException(final String message)
	{
		super(message);
	}
}
