/*
 * Turns the JAXB form of a targets configuration into a DefaultTargetsConfiguration.
 * createUIComponent rejects a null object template. Three private helpers then each read one
 * section of the XML (type whitelist, type blacklist, attribute blacklist) and return a new list
 * that is never null and holds no null entries, which the constructor copies. createDefault gives
 * an all-empty configuration, and getComponentClass names TargetsConfiguration as the type this
 * factory produces. Each of these three methods logs its call at info level.
 */
package de.hybris.platform.importcockpit.services.config.mapping.impl;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.services.config.UIComponentConfiguration;
import de.hybris.platform.cockpit.services.config.impl.JAXBBasedUIComponentConfigurationFactory;
import de.hybris.platform.importcockpit.services.config.mapping.TargetsConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.AttributesList;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.Property;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.TargetType;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.TargetTypeList;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.Targets;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class TargetsConfigurationFactory extends
		JAXBBasedUIComponentConfigurationFactory<TargetsConfiguration, Targets>
{

	private static final Logger LOG = Logger.getLogger(TargetsConfigurationFactory.class);

	/**
	 * The template is only written to the log. The result always has three empty lists, so every
	 * getter on it returns an empty list.
	 */
	public UIComponentConfiguration createDefault(final ObjectTemplate objectTemplate)
	{
		LOG.info("TARGETS CONFIG FACTORY: createDefault() ; object template : " + objectTemplate);
		return new DefaultTargetsConfiguration();
	}


	public Class getComponentClass()
	{
		LOG.info("TARGETS CONFIG FACTORY: getComponentClass() ");
		return TargetsConfiguration.class;
	}

	/**
	 * The object template must not be null. A null xmlTargets gives a configuration whose three
	 * lists are all empty.
	 */
	@Override
	protected TargetsConfiguration createUIComponent(final ObjectTemplate objectTemplate,
			final ObjectTemplate originalObjectTemplate, final Targets xmlTargets)
	{
		// Logging comes before the null check, so a call with a null template still logs "object
		// template : null" before the exception.
		LOG.info("TARGETS CONFIG FACTORY: createUIComponent() ; object template : " + objectTemplate + " ; targets : "
				+ xmlTargets);
		if (objectTemplate == null)
		{
			throw new IllegalArgumentException("Object template can not be null.");
		}
		// The three helpers share no state and read separate sections, so their order does not
		// matter. With a null xmlTargets each logs its own warning and returns an empty list.
		final List<TargetType> targetTypesWhiteList = createTargetTypesWhiteList(xmlTargets);
		final List<TargetType> targetTypesBlackList = createTargetTypesBlackList(xmlTargets);
		final List<Property> attributesBlackList = createAttributesBlackList(xmlTargets);

		return new DefaultTargetsConfiguration(targetTypesWhiteList, targetTypesBlackList, attributesBlackList);
	}


	/**
	 * Never returns null. Missing sections give an empty list, and null entries are dropped.
	 */
	private List<Property> createAttributesBlackList(final Targets xmlTargets)
	{

		// Created first so that every early return below hands back an empty list rather than
		// null.
		final List<Property> attributes = new ArrayList<Property>();

		if (xmlTargets == null)
		{
			LOG.warn("No content editor object available.");
			return attributes;
		}

		final AttributesList attributesBlackList = xmlTargets.getAttributesBlacklist();

		if (attributesBlackList == null)
		{
			return attributes;
		}

		final List<Property> properties = attributesBlackList.getProperty();

		if (properties == null)
		{
			return attributes;
		}

		// Keeps entries in XML order, keeps duplicates and skips nulls, so [a, null, b] gives [a,
		// b].
		for (final Property property : properties)
		{
			if (property != null)
			{
				attributes.add(property);
			}
		}

		return attributes;
	}

	private List<TargetType> createTargetTypesBlackList(final Targets xmlTargets)
	{
		final List<TargetType> targetTypes = new ArrayList<TargetType>();

		if (xmlTargets == null)
		{
			LOG.warn("No content editor object available.");
			return targetTypes;
		}

		// A missing blacklist section and a section without a type list both give an empty list.
		final TargetTypeList typesBlackList = xmlTargets.getTypesBlacklist();

		if (typesBlackList == null)
		{
			return targetTypes;
		}

		final List<TargetType> types = typesBlackList.getType();

		if (types == null)
		{
			return targetTypes;
		}
		for (final TargetType type : types)
		{
			// Drops null entries so that later code reading the codes never meets a null type.
			CollectionUtils.addIgnoreNull(targetTypes, type);
		}

		return targetTypes;
	}

	/**
	 * Same handling as the blacklist: missing sections give an empty list, and null entries are
	 * dropped.
	 */
	private List<TargetType> createTargetTypesWhiteList(final Targets xmlTargets)
	{
		final List<TargetType> targetTypes = new ArrayList<TargetType>();

		if (xmlTargets == null)
		{
			LOG.warn("No content editor object available.");
			return targetTypes;
		}

		// Only the section read here differs from createTargetTypesBlackList.
		final TargetTypeList typesWhiteList = xmlTargets.getTypesWhitelist();

		if (typesWhiteList == null)
		{
			return targetTypes;
		}

		final List<TargetType> types = typesWhiteList.getType();

		if (types == null)
		{
			return targetTypes;
		}
		for (final TargetType type : types)
		{
			CollectionUtils.addIgnoreNull(targetTypes, type);
		}

		return targetTypes;
	}

}
