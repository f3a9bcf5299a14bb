/*
 * Declares lookups of mapping line configuration: the targets configuration, the line
 * configuration found from an existing mapping line, a type code or a type model, and lists of
 * object types offered as sub-types of a given type or as whitelisted types. An implementation is
 * handed a TypeService through the setter marked @Required.
 */
package de.hybris.platform.importcockpit.services.mapping;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.TargetsConfiguration;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;

public interface MappingLineConfigService
{

	@Required
	public abstract void setTypeService(TypeService typeService);

	public abstract TargetsConfiguration getTargetsConfiguration();

	/**
	 * Three lookups of a line configuration: by an existing mapping line, by type code, or by
	 * type model.
	 */
	public abstract MappingLineConfiguration getMappingLineConfiguration(MappingLineModel mappingLine);

	public abstract MappingLineConfiguration getMappingLineConfiguration(String typeCode);

	public abstract MappingLineConfiguration getMappingLineConfiguration(TypeModel typeModel);

	public abstract List<ObjectType> retrieveAvailableSubTypes(ObjectType productType);

	public abstract List<ObjectType> retrieveWhitelistedTypes();

}
