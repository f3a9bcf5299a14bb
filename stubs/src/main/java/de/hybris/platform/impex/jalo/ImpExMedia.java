/*
 * Stand-in for the host platform: the jalo view of an ImpEx media.
 */
package de.hybris.platform.impex.jalo;

import de.hybris.platform.jalo.media.Media;


public class ImpExMedia extends Media
{
	public void setRemoveOnSuccess(final boolean removeOnSuccess)
	{
		setProperty(getSession().getSessionContext(), "removeOnSuccess", Boolean.valueOf(removeOnSuccess));
	}
}
