/*
 * Jalo item class for the import cockpit ImpEx media; its behaviour comes entirely from its
 * generated superclass.
 */
package de.hybris.platform.importcockpit.jalo;

import org.apache.log4j.Logger;

public class ImpExFentaTroMedia extends GeneratedImpExFentaTroMedia
{
	@SuppressWarnings("unused")
	private static final Logger LOG = Logger.getLogger(ImpExFentaTroMedia.class.getName());
}
