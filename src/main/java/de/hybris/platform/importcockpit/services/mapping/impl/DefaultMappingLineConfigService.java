/*
 * Resolves import-cockpit UI configuration from the current cockpit session's UI configuration
 * service: mapping-line settings per item type, and the target types that may be offered. The
 * getMappingLineConfiguration overloads reduce a mapping line or a type code to a TypeModel. That
 * model's code then names the object template whose "mappingLine" component is read. The "targets"
 * component supplies a whitelist and a blacklist of type codes, which are turned into cockpit
 * ObjectTypes through addObjectType. The injected TypeService must be set before the line and
 * String overloads are called, and every method needs a current UI session.
 */
package de.hybris.platform.importcockpit.services.mapping.impl;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.TargetsConfiguration;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.servicelayer.exceptions.UnknownIdentifierException;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DefaultMappingLineConfigService implements MappingLineConfigService
{

	private static final Logger LOG = Logger.getLogger(DefaultMappingLineConfigService.class);

	/**
	 * Platform type service used to turn type codes into TypeModels; it is injected through the
	 * setter the interface declares.
	 */
	private transient TypeService typeService;

	@Override
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	protected TypeService getTypeService()
	{
		return typeService;
	}

	@Override
	public TargetsConfiguration getTargetsConfiguration()
	{
		// Reads the "targets" component of the "FentaTroMapping" template. A null result is
		// logged and still returned.
		final TargetsConfiguration targetsConfiguration = UISessionUtils.getCurrentSession()
				.getUiConfigurationService()
				.getComponentConfiguration(
						UISessionUtils.getCurrentSession().getTypeService()
								.getObjectTemplate("FentaTroMapping"), "targets",
						TargetsConfiguration.class);

		if (targetsConfiguration == null)
		{
			LOG.error("No target types configured! Please create and import a valid XML targets configuration file.");
		}

		return targetsConfiguration;
	}

	@Override
	public MappingLineConfiguration getMappingLineConfiguration(final MappingLineModel line)
	{
		// A base type on the line's mapping takes priority; the property qualifier is used only
		// when that is absent.
		if ((line.getMapping() != null) && (line.getMapping().getBaseTypeModel() != null))
		{
			return getMappingLineConfiguration(line.getMapping().getBaseTypeModel());
		}
		else if (StringUtils.isNotBlank(line.getPropDescriptorQualifier()))
		{
			// The cockpit type service derives the type code from a qualifier such as
			// "Product.name".
			String typeCode = UISessionUtils.getCurrentSession().getTypeService()
					.getTypeCodeFromPropertyQualifier(line.getPropDescriptorQualifier());


			if (typeCode == null)
			{
				// This fallback looks the type up through the typeService bean from the
				// application context, not the injected field, using the text before the last dot:
				// "Product.name" gives "Product".
				final TypeService ts = (TypeService) Registry.getApplicationContext().getBean("typeService");
				typeCode = ts.getTypeForCode(
						line.getPropDescriptorQualifier().substring(0, line.getPropDescriptorQualifier().lastIndexOf("."))).getCode();
			}

			return getMappingLineConfiguration(getTypeService().getTypeForCode(typeCode));
		}
		// Neither a mapping base type nor a non-blank qualifier is present, so there is no type to
		// configure.
		return null;
	}

	@Override
	public MappingLineConfiguration getMappingLineConfiguration(final String typeCode)
	{
		// A null or blank code yields null without any type lookup.
		if (StringUtils.isNotBlank(typeCode))
		{
			return getMappingLineConfiguration(getTypeService().getTypeForCode(typeCode));
		}
		return null;
	}


	@Override
	public MappingLineConfiguration getMappingLineConfiguration(final TypeModel type)
	{
		if (type != null)
		{
			// The type's code names the object template; a missing "mappingLine" component is
			// logged and returned as null.
			final MappingLineConfiguration mappingLineConfiguration = UISessionUtils.getCurrentSession()
					.getUiConfigurationService()
					.getComponentConfiguration(
							UISessionUtils.getCurrentSession().getTypeService().getObjectTemplate(type.getCode()), "mappingLine",
							MappingLineConfiguration.class);

			if (mappingLineConfiguration == null)
			{
				LOG.error("No mapping line configuration available.");
			}
			return mappingLineConfiguration;
		}
		else
		{
			LOG.error("No type specified for mapping line XML configuration");
			return null;
		}
	}

	@Override
	public List<ObjectType> retrieveAvailableSubTypes(final ObjectType rootType)
	{
		final Set<ObjectType> subTypes = rootType.getSubtypes();

		final Set<ObjectType> blacklistedSubTypes = new HashSet<ObjectType>();

		final TargetsConfiguration targetsConfig = getTargetsConfiguration();
		// without a targets configuration no type is offered
		if (targetsConfig == null)
		{
			return Collections.emptyList();
		}

		final List<String> blacklistedTypes = targetsConfig.getTargetTypesBlackListCodes();

		for (final String typeCode : blacklistedTypes)
		{
			addObjectType(blacklistedSubTypes, typeCode);
		}

		// Keeps the subtypes not on the blacklist. For example, subtypes {A, B, C} with blacklist
		// codes ["B", "X"], where X is unknown, give [A, C].
		return Collections.unmodifiableList(ListUtils.removeAll(subTypes, blacklistedSubTypes));
	}

	@Override
	public List<ObjectType> retrieveWhitelistedTypes()
	{
		final TargetsConfiguration targetsConfig = getTargetsConfiguration();
		// without a targets configuration no type is offered
		if (targetsConfig == null)
		{
			return Collections.emptyList();
		}

		final List<String> whitelistedTypes = targetsConfig.getTargetTypesWhiteListCodes();

		// Keeps the whitelist's order, and adds a type twice if its code is listed twice.
		final List<ObjectType> availableObjectTypes = new ArrayList<ObjectType>();

		for (final String typeCode : whitelistedTypes)
		{
			addObjectType(availableObjectTypes, typeCode);
		}

		return Collections.unmodifiableList(availableObjectTypes);
	}

	/**
	 * Resolves a code through the session's cockpit type service. An unknown code is logged at
	 * debug level and skipped, so one bad entry does not abort the whole list.
	 */
	private void addObjectType(final Collection<ObjectType> types, final String typeCode)
	{
		try
		{
			types.add(UISessionUtils.getCurrentSession().getTypeService().getObjectType(typeCode));
		}
		catch (final UnknownIdentifierException e)
		{
			LOG.debug("Skipping unknown type: " + typeCode, e);
		}
	}

}
