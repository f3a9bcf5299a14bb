/*
 * Declares the configuration for the targets UI component. It exposes white and black lists of
 * target types and a black list of attributes, each available either as objects or as plain code
 * or qualifier strings.
 */
package de.hybris.platform.importcockpit.services.config.mapping;

import de.hybris.platform.cockpit.services.config.UIComponentConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.Property;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.TargetType;

import java.util.List;

public interface TargetsConfiguration extends UIComponentConfiguration
{

	List<TargetType> getTargetTypesWhiteList();

	List<TargetType> getTargetTypesBlackList();

	List<Property> getAttributesBlackList();

	List<String> getAttributesBlackListQualifiers();

	List<String> getTargetTypesBlackListCodes();

	List<String> getTargetTypesWhiteListCodes();

}
