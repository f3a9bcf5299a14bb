/*
 * Holds a mapping line's editor codes, editor visibility flags, per-editor parameters, import
 * properties and special translators. Each is copied at construction into private collections that
 * nothing changes afterwards. The three maps are keyed by lowercased property qualifiers, so each
 * map lookup lowercases the requested qualifier first, while import properties are searched
 * case-insensitively instead. Getters hand out unmodifiable views, and the translator and
 * null-permission lookups share one linear search over import properties.
 */
package de.hybris.platform.importcockpit.services.config.mapping.impl;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.Property;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.SpecialTranslator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Represents a <code>MappingLine</code> object from the configuration.
 * 
 * 
 * @see MappingLine
 */
public class DefaultMappingLineConfiguration implements MappingLineConfiguration
{

	/**
	 * Keys are expected in lower case. getEditorCode and isEditorVisible lowercase with a Locale
	 * built from the session language ISO code, while getParameterMap uses the session locale.
	 */
	private final Map<String, String> editorCodeMap;
	private final Map<String, Boolean> editorVisibilityMap;
	private final Map<String, Map<String, String>> params;
	private final List<Property> importProps;
	private final List<SpecialTranslator> specialTranslators;

	/**
	 * Only the import properties are set here, so every editor lookup misses, every editor reads
	 * as visible and every parameter map is empty.
	 */
	public DefaultMappingLineConfiguration(final List<Property> importProps)
	{
		editorCodeMap = new HashMap<String, String>();
		editorVisibilityMap = new HashMap<String, Boolean>();

		params = new HashMap<String, Map<String, String>>();
		this.importProps = new ArrayList<Property>();
		specialTranslators = new ArrayList<SpecialTranslator>();
		if (CollectionUtils.isNotEmpty(importProps))
		{
			this.importProps.addAll(importProps);
		}
	}

	/**
	 * Copies each non-empty argument into a fresh collection. Null or empty arguments leave the
	 * matching collection empty, so later lookups never meet a null collection.
	 */
	public DefaultMappingLineConfiguration(final Map<String, String> editorMap, final Map<String, Boolean> visibilityMap,
			final Map<String, Map<String, String>> params, final List<Property> importProps,
			final List<SpecialTranslator> specialTranslators)
	{
		editorCodeMap = new HashMap<String, String>();
		editorVisibilityMap = new HashMap<String, Boolean>();

		this.params = new HashMap<String, Map<String, String>>();
		this.importProps = new ArrayList<Property>();
		this.specialTranslators = new ArrayList<SpecialTranslator>();
		if (MapUtils.isNotEmpty(editorMap))
		{
			editorCodeMap.putAll(editorMap);
		}
		if (MapUtils.isNotEmpty(visibilityMap))
		{
			editorVisibilityMap.putAll(visibilityMap);
		}
		if (MapUtils.isNotEmpty(params))
		{
			this.params.putAll(params);
		}

		if (CollectionUtils.isNotEmpty(importProps))
		{
			this.importProps.addAll(importProps);
		}

		if (CollectionUtils.isNotEmpty(specialTranslators))
		{
			this.specialTranslators.addAll(specialTranslators);
		}
	}

	@Override
	public String getEditorCode(final String propertyQualifier)
	{
		// A null qualifier throws NullPointerException here, and an unknown one yields null.
		return editorCodeMap.get(propertyQualifier.toLowerCase(new Locale(UISessionUtils.getCurrentSession().getLanguageIso())));
	}

	@Override
	public boolean isEditorVisible(final String propertyQualifier)
	{
		final Boolean visible = editorVisibilityMap.get(propertyQualifier.toLowerCase(new Locale(UISessionUtils
				.getCurrentSession().getLanguageIso())));
		// A qualifier missing from the map, or one stored with a null value, counts as visible.
		return BooleanUtils.toBooleanDefaultIfNull(visible, true);
	}

	@Override
	public Map<String, String> getParameterMap(final String propertyQualifier)
	{
		Map<String, String> paramMap = null;
		if (MapUtils.isNotEmpty(params))
		{
			paramMap = params.get(propertyQualifier.toLowerCase(UISessionUtils.getCurrentSession().getLocale()));
		}
		// Returns the raw empty map constant when nothing is found, for example for a qualifier
		// whose editor has no configured parameters.
		return paramMap == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(paramMap);
	}

	@Override
	public List<Property> getImportProperties()
	{
		return Collections.unmodifiableList(importProps);
	}

	@Override
	public List<SpecialTranslator> getSpecialTranslators()
	{
		return Collections.unmodifiableList(specialTranslators);
	}

	@Override
	public String getTranslator(final String propertyQualifier)
	{
		final Property prop = getImportProperty(propertyQualifier);
		return prop == null ? null : prop.getTranslator();
	}

	@Override
	public boolean isAllowNull(final String propertyQualifier)
	{
		final Property prop = getImportProperty(propertyQualifier);
		// A missing property and an unset flag both give false.
		if (prop != null && BooleanUtils.toBoolean(prop.isAllowNull()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns the first import property whose qualifier matches ignoring case, or null if none
	 * does. When qualifiers are duplicated, later entries are never reached.
	 */
	protected Property getImportProperty(final String propertyQualifier)
	{
		for (final Property prop : getImportProperties())
		{
			if (StringUtils.equalsIgnoreCase(propertyQualifier, prop.getQualifier()))
			{
				return prop;
			}
		}
		return null;
	}

	@Override
	public List<String> getImportPropertiesQualifiers()
	{
		final List<String> qualifiers = new ArrayList<String>();
		for (final Property prop : getImportProperties())
		{
			qualifiers.add(prop.getQualifier());
		}
		return Collections.unmodifiableList(qualifiers);
	}
}
