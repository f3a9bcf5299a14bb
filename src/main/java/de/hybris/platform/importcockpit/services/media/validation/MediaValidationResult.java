package de.hybris.platform.importcockpit.services.media.validation;

/**
 * Outcome of a media check. The status starts as OK, so a new result counts as valid until a
 * failure status is set.
 */
public class MediaValidationResult
{

	private Throwable rootCause;
	private MediaValidationStatus validationStatus = MediaValidationStatus.OK;


	/**
	 * @return the rootCause
	 */
	public Throwable getRootCause()
	{
		return rootCause;
	}

	/**
	 * @param rootCause
	 *           the rootCause to set
	 */
	public void setRootCause(final Throwable rootCause)
	{
		this.rootCause = rootCause;
	}

	/**
	 * @return the validationStatus
	 */
	public MediaValidationStatus getValidationStatus()
	{
		return validationStatus;
	}

	/**
	 * @param validationStatus
	 *           the validationStatus to set
	 */
	public void setValidationStatus(final MediaValidationStatus validationStatus)
	{
		this.validationStatus = validationStatus;
	}

	/**
	 * Only OK is valid. Every other status, and null, counts as invalid.
	 */
	public boolean isValid()
	{
		if (this.getValidationStatus() == MediaValidationStatus.OK)
		{
			return true;
		}

		return false;
	}

}
