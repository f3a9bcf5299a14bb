/*
 * Model of a saved mapping (type FentaTroMapping, created by fentatro.GeneratedTypeInitializer).
 */
package de.hybris.platform.importcockpit.model;

import de.hybris.platform.core.model.media.MediaModel;


public class ImportCockpitMappingModel extends MediaModel
{
	public static final String _TYPECODE = "FentaTroMapping";
}
