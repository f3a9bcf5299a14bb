package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

/**
 * Subclass without own behaviour; distinguishes localized mapping lines by type.
 */
public class LocalizedTypeMapping extends DefaultMappingLine
{
}
