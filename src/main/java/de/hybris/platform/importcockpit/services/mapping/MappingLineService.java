package de.hybris.platform.importcockpit.services.mapping;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.Collection;

/**
 * Creates mapping lines of the different kinds: atomic, composed, virtual, translator-based and
 * collection entries.
 */
public interface MappingLineService
{

	public abstract MappingLineModel generateMappingLine(PropertyDescriptor attributeDescriptor);

	public abstract MappingLineModel generateAtomicMappingLine(ItemAttributePropertyDescriptor attributeDescriptor);

	public abstract MappingLineModel generateVirtualMappingLine(SourceColumnModel columnModel);

	/**
	 * The caller supplies the selectedItems collection; the result is a boolean rather than the
	 * generated lines.
	 */
	public abstract boolean generateMappedSubMappingLines(MappingLineModel parentMappingLine, Collection<ItemModel> selectedItems);

	public abstract MappingLineModel generateComposedMappingLine(ItemAttributePropertyDescriptor desc, boolean extensionEnabled);

	/**
	 * Generates a new {@link MappingLineModel} for a {@link de.hybris.platform.util.Translator} that has been added to the
	 * mapping.
	 * 
	 * @param translatorQualifier The qualifier of the new mapping line.
	 * @param translator The id of the translator to generate for.
	 * 
	 * @return The new mapping line or null if no such {@link de.hybris.platform.util.Translator} is registered.
	 */
	public abstract MappingLineModel generateTranslatorMappingLine(final String translatorQualifier, final String translator);

	/**
	 * Overload for a classification attribute of a classification class, used instead of a
	 * registered translator id.
	 */
	public abstract MappingLineModel generateTranslatorMappingLine(ClassificationClassModel cc,
			ClassificationAttributeModel ca, String qualifier);

	/**
	 * Generates a new {@link MappingLineModel} for a {@link de.hybris.platform.jaloimportcockpit.util.ProductAttributeTranslator}
	 * that has been added to the mapping.
	 * 
	 * @param attributeQualifier The attribute qualifier to generate for.
	 * @param qualifier The qualifier of the new mapping line.
	 * 
	 * @return The new mapping line or null if no such {@link de.hybris.platform.util.Translator} is registered.
	 */
	public abstract MappingLineModel generateProductAttributeMappingLine(final String attributeQualifier,
			final String qualifier);

	public abstract MappingLineModel addCollectionEntry(CollectionMappingLine cml);

	/**
	 * Checks on the value type of an existing line, one for numbers and one for dates.
	 */
	public abstract boolean isLineOfNumberType(MappingLineModel mapLine);

	public abstract boolean isLineOfDateType(MappingLineModel mapLine);

}
