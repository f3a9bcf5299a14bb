/*
 * Mapping line for an attribute whose value is a composed type. It adds a ComposedAttribImportMode
 * and the type to create for that value.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline;

import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;

public interface ComposedTypeMappingLine extends MappingLineModel
{
	public ComposedAttribImportMode getComposedAttribImportMode();

	public void setComposedAttribImportMode(ComposedAttribImportMode composedAttribImportMode);

	public TypeModel getCreationType();

	public void setCreationType(TypeModel creationType);
}
