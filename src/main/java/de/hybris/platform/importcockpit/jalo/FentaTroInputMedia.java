/*
 * Jalo item class for the import cockpit input media; all attribute access comes from its
 * generated superclass.
 */
package de.hybris.platform.importcockpit.jalo;

import org.apache.log4j.Logger;

public class FentaTroInputMedia extends GeneratedFentaTroInputMedia
{
	@SuppressWarnings("unused")
	private static final Logger LOG = Logger.getLogger(FentaTroInputMedia.class);

}
