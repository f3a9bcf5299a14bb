/*
 * Builds a mapping line configuration from its JAXB-bound XML element. createUIComponent derives
 * three maps from the custom editor entries (editor code, visibility and parameters), each keyed
 * by the qualifier lowercased with the current UI session's locale. It takes import properties and
 * special translators straight from their lists and hands all five to the configuration
 * constructor, which copies them. A null XML element makes each helper return null, and the map
 * helpers also log a warning; the constructor treats every null as empty.
 */
package de.hybris.platform.importcockpit.services.config.mapping.impl;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.services.config.UIComponentConfiguration;
import de.hybris.platform.cockpit.services.config.impl.JAXBBasedUIComponentConfigurationFactory;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.EditorList;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.EditorProperty;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.MappingLine;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.Parameter;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.Property;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.PropertyList;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.SpecialTranslator;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.TranslatorsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * Factory creating {@link MappingLineConfiguration} objects from the JAXB representation of a
 * <code>MappingLine</code>.
 * </p>
 */
public class MappingLineConfigurationFactory extends
		JAXBBasedUIComponentConfigurationFactory<MappingLineConfiguration, MappingLine>
{

	private static final Logger LOG = Logger.getLogger(MappingLineConfigurationFactory.class);

	@Override
	protected MappingLineConfiguration createUIComponent(final ObjectTemplate objectTemplate,
			final ObjectTemplate originalObjectTemplate, final MappingLine xmlMappingLine)
	{
		// Only the template is checked. The XML element may be null, and then the result is an
		// empty configuration.
		if (objectTemplate == null)
		{
			throw new IllegalArgumentException("Object template can not be null.");
		}
		// Each helper reads the custom editor list on its own, so the same null and duplicate
		// handling applies to all three maps.
		final Map<String, String> editorMap = createEditorMap(xmlMappingLine);
		final Map<String, Boolean> visibilityMap = createVisibilityMap(xmlMappingLine);
		final Map<String, Map<String, String>> paramMap = createParameterMap(xmlMappingLine);
		final List<Property> importProps = createImportPropList(xmlMappingLine);
		final List<SpecialTranslator> specialTranslators = createSpecialTranslators(xmlMappingLine);
		return new DefaultMappingLineConfiguration(editorMap, visibilityMap, paramMap, importProps, specialTranslators);
	}

	/**
	 * Produces a configuration with an empty import property list, so all editor lookups miss and
	 * all editors read as visible.
	 */
	public UIComponentConfiguration createDefault(final ObjectTemplate objectTemplate)
	{
		final List<Property> importProps = new ArrayList<Property>();
		LOG.warn("Default import properties mechanizm needs to be implemented.");

		return new DefaultMappingLineConfiguration(importProps);
	}

	private Map<String, String> createEditorMap(final MappingLine xmlMappingLine)
	{
		// The configuration constructor turns this null into an empty map.
		if (xmlMappingLine == null)
		{
			LOG.warn("No content editor object available.");
			return null;
		}
		final Map<String, String> editorMap = new HashMap<String, String>();
		final EditorList customEditors = xmlMappingLine.getCustomEditors();

		if (customEditors == null)
		{
			return editorMap;
		}

		final List<EditorProperty> properties = customEditors.getProperty();

		if (properties == null)
		{
			return editorMap;
		}

		// Null entries are skipped. If two entries share a qualifier regardless of case, the later
		// one's editor code wins because put overwrites.
		for (final EditorProperty prop : properties)
		{
			if (prop != null)
			{
				editorMap.put(prop.getQualifier().toLowerCase(UISessionUtils.getCurrentSession().getLocale()),
						prop.getEditorCode());
			}
		}

		return editorMap;
	}


	private List<Property> createImportPropList(final MappingLine xmlMappingLine)
	{
		if (xmlMappingLine != null)
		{
			final PropertyList importProperties = xmlMappingLine.getImportProperties();
			if (importProperties != null)
			{
				// The JAXB list is returned as is. The configuration constructor copies its
				// elements, so later additions to or removals from this list do not reach the
				// configuration.
				return importProperties.getProperty();
			}
			else
			{
				LOG.warn("Import properties are not available.");
			}
		}

		return null;
	}

	private List<SpecialTranslator> createSpecialTranslators(final MappingLine xmlMappingLine)
	{
		if (xmlMappingLine != null)
		{
			final TranslatorsList transList = xmlMappingLine.getSpecialTranslators();
			if (transList != null)
			{
				return transList.getSpecialTranslator();
			}
			else
			{
				LOG.warn("Special translators are not available.");
			}
		}

		return null;
	}

	private Map<String, Boolean> createVisibilityMap(final MappingLine xmlMappingLine)
	{
		if (xmlMappingLine != null)
		{
			final Map<String, Boolean> visMap = new HashMap<String, Boolean>();
			final EditorList customEditors = xmlMappingLine.getCustomEditors();

			if (customEditors == null)
			{
				return visMap;
			}

			final List<EditorProperty> properties = customEditors.getProperty();

			if (properties == null)
			{
				return visMap;
			}

			for (final EditorProperty prop : properties)
			{
				if (prop != null)
				{
					// The flag is stored as read, and a null value later reads as visible.
					visMap.put(prop.getQualifier().toLowerCase(UISessionUtils.getCurrentSession().getLocale()), prop.isVisible());
				}
			}

			return visMap;
		}
		else
		{
			LOG.warn("No content editor object available.");
			return null;
		}
	}

	private Map<String, Map<String, String>> createParameterMap(final MappingLine xmlMappingLine)
	{
		if (xmlMappingLine == null)
		{
			LOG.warn("Could not create parameter map. Reason: No content editor object available.");
			return null;
		}
		final Map<String, Map<String, String>> paramMap = new HashMap<String, Map<String, String>>();
		final EditorList editorList = xmlMappingLine.getCustomEditors();
		if (editorList == null)
		{
			return paramMap;
		}

		final List<EditorProperty> editorEntries = editorList.getProperty();

		if (editorEntries == null)
		{
			return paramMap;
		}

		final Locale locale = UISessionUtils.getCurrentSession().getLocale();
		for (final EditorProperty entry : editorEntries)
		{
			if (entry != null)
			{
				final List<Parameter> parameters = entry.getParameter();
				// Editors without parameters get no entry, so getParameterMap returns an empty map
				// for them.
				if (parameters == null || parameters.isEmpty())
				{
					continue;
				}

				final Map<String, String> editorParams = new HashMap<String, String>();
				for (final Parameter param : parameters)
				{
					// Values are trimmed to null: "  wide " is stored as "wide" and a blank "   "
					// as null. A repeated parameter name keeps its last value.
					editorParams.put(param.getName(), StringUtils.trimToNull(param.getValue()));
				}

				// A qualifier repeated across entries that have parameters replaces the earlier
				// parameter map entirely.
				paramMap.put(entry.getQualifier().toLowerCase(locale), editorParams);
			}
		}
		return paramMap;
	}

	/**
	 * Returns the configuration interface type rather than the implementation class.
	 */
	public Class getComponentClass()
	{
		return MappingLineConfiguration.class;
	}
}
