/*
 * Jalo item class for an import cockpit mapping with no behaviour of its own.
 */
package de.hybris.platform.importcockpit.jalo;

import org.apache.log4j.Logger;

public class FentaTroMapping extends GeneratedFentaTroMapping
{
	@SuppressWarnings("unused")
	private static final Logger LOG = Logger.getLogger(FentaTroMapping.class);
}
