/*
 * Holds the target type whitelist, the target type blacklist and the attribute blacklist of one
 * configuration, and hands them out read-only. A constructor fills three private lists, which are
 * never null and never change afterwards. The list getters return unmodifiable views of them. The
 * code and qualifier getters walk those views and build a fresh list of trimmed strings on each
 * call.
 */
package de.hybris.platform.importcockpit.services.config.mapping.impl;

import de.hybris.platform.importcockpit.services.config.mapping.TargetsConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.Property;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets.TargetType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class DefaultTargetsConfiguration implements TargetsConfiguration
{

	/**
	 * These lists are filled once in the constructor and only exposed read-only afterwards.
	 */
	private final List<TargetType> targetTypesWhiteList;
	private final List<TargetType> targetTypesBlackList;
	private final List<Property> attributesBlackList;

	/**
	 * Copies the inputs. Null or empty inputs give empty lists.
	 */
	public DefaultTargetsConfiguration(final List<TargetType> targetTypesWhiteList, final List<TargetType> targetTypesBlackList,
			final List<Property> attributesBlackList)
	{
		// Creating the lists before the null checks means the fields are never null, so every
		// getter can iterate without checking.
		this.targetTypesWhiteList = new ArrayList<TargetType>();
		this.targetTypesBlackList = new ArrayList<TargetType>();
		this.attributesBlackList = new ArrayList<Property>();

		if (CollectionUtils.isNotEmpty(targetTypesWhiteList))
		{
			this.targetTypesWhiteList.addAll(targetTypesWhiteList);
		}
		if (CollectionUtils.isNotEmpty(targetTypesBlackList))
		{
			this.targetTypesBlackList.addAll(targetTypesBlackList);
		}
		if (CollectionUtils.isNotEmpty(attributesBlackList))
		{
			this.attributesBlackList.addAll(attributesBlackList);
		}
	}

	/**
	 * Empty configuration with no whitelist and no blacklists.
	 */
	public DefaultTargetsConfiguration()
	{
		this.targetTypesWhiteList = new ArrayList<TargetType>();
		this.targetTypesBlackList = new ArrayList<TargetType>();
		this.attributesBlackList = new ArrayList<Property>();
	}

	@Override
	public List<Property> getAttributesBlackList()
	{
		// The view is backed by the internal list, so add or remove throws
		// UnsupportedOperationException, but the Property elements are the same instances the
		// caller passed in.
		return Collections.unmodifiableList(this.attributesBlackList);
	}

	@Override
	public List<String> getAttributesBlackListQualifiers()
	{
		// A new list is built on each call. It has one entry per blacklisted attribute, in the
		// same order, with duplicates included.
		final List<String> attrQualifiers = new ArrayList<String>();

		final List<Property> attributesBlackList = getAttributesBlackList();
		for (final Property attr : attributesBlackList)
		{
			// Trims surrounding whitespace, so " price " becomes "price". A null qualifier stays
			// null.
			attrQualifiers.add(StringUtils.trim(attr.getQualifier()));
		}

		return Collections.unmodifiableList(attrQualifiers);
	}

	@Override
	public List<TargetType> getTargetTypesBlackList()
	{
		return Collections.unmodifiableList(this.targetTypesBlackList);
	}

	@Override
	public List<String> getTargetTypesBlackListCodes()
	{
		final List<String> typeCodes = new ArrayList<String>();

		final List<TargetType> targetTypesBlackList = getTargetTypesBlackList();
		// A null element in the list makes type.getCode() throw NullPointerException; the factory
		// drops null entries before passing lists in.
		for (final TargetType type : targetTypesBlackList)
		{
			// Codes are trimmed the same way, and a null code stays null.
			typeCodes.add(StringUtils.trim(type.getCode()));
		}

		return Collections.unmodifiableList(typeCodes);
	}

	@Override
	public List<TargetType> getTargetTypesWhiteList()
	{
		return Collections.unmodifiableList(this.targetTypesWhiteList);
	}

	@Override
	public List<String> getTargetTypesWhiteListCodes()
	{
		final List<String> typeCodes = new ArrayList<String>();

		final List<TargetType> targetTypesWhiteList = getTargetTypesWhiteList();
		for (final TargetType type : targetTypesWhiteList)
		{
			// For example, a whitelist with codes " Product" and null gives ["Product", null].
			typeCodes.add(StringUtils.trim(type.getCode()));
		}

		return Collections.unmodifiableList(typeCodes);
	}
}
