/*
 * Shared validation steps for import mappings: each check walks mapping lines, tests them by their
 * runtime line type, and appends errors to a caller-supplied list through addError, which skips
 * errors the list already contains. The checks call each other recursively. Composed lines
 * validate their children and descend into nested composed and collection lines, collection lines
 * do the same for their elements, and the mandatory-line check always ends with the enumeration
 * check. Subclasses combine these steps into whole-mapping validations. The four services are
 * injected through setters marked Required and read through protected getters; the type, line-type
 * and line-config services feed the unique and mandatory attribute lookups, while the media
 * service is only exposed to subclasses.
 */
package de.hybris.platform.importcockpit.services.mapping.validation.strategy.impl;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.enumeration.EnumerationMetaTypeModel;
import de.hybris.platform.core.model.enumeration.EnumerationValueModel;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.enums.ImpexImportMode;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.EnumTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService;
import de.hybris.platform.importcockpit.services.mapping.validation.strategy.MappingModelValidationStrategy;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.importcockpit.validation.ValidationError;
import de.hybris.platform.importcockpit.validation.impl.CollectionValidationError;
import de.hybris.platform.importcockpit.validation.impl.ComposedValidationError;
import de.hybris.platform.importcockpit.validation.impl.EnumerationValidationError;
import de.hybris.platform.importcockpit.validation.impl.LocalizedValidationError;
import de.hybris.platform.importcockpit.validation.impl.MissingMandatoryLineError;
import de.hybris.platform.importcockpit.validation.impl.NoChildrenValidationError;
import de.hybris.platform.importcockpit.validation.impl.UnmappedMandatoryLineError;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;

public abstract class AbstractMappingValidationStrategy implements
		MappingModelValidationStrategy {
	/**
	 * attribute fentaTroMediaService
	 */
	private FentaTroMediaService fentaTroMediaService;
	/**
	 * attribute mappingLineTypeService
	 */
	private MappingLineTypeService mappingLineTypeService;
	/**
	 * attribute mappingLineConfigService
	 */
	private MappingLineConfigService mappingLineConfigService;
	/**
	 * attribute typeService
	 */
	private TypeService typeService;

	/**
	 * Gets the fentaTroMediaService
	 * 
	 * @return the fentaTroMediaService
	 */
	protected FentaTroMediaService getFentaTroMediaService() {
		return fentaTroMediaService;
	}

	/**
	 * Sets the fentaTroMediaService
	 * 
	 * @param fentaTroMediaService
	 *            the fentaTroMediaService to set
	 */
	@Required
	public void setFentaTroMediaService(
			FentaTroMediaService fentaTroMediaService) {
		this.fentaTroMediaService = fentaTroMediaService;
	}

	/**
	 * Sets the mappingLineTypeService
	 * 
	 * @param mappingLineTypeService
	 *            the mappingLineTypeService to set
	 */
	@Required
	public void setMappingLineTypeService(
			MappingLineTypeService mappingLineTypeService) {
		this.mappingLineTypeService = mappingLineTypeService;
	}

	/**
	 * Gets the mappingLineTypeService
	 * 
	 * @return the mappingLineTypeService
	 */
	protected MappingLineTypeService getMappingLineTypeService() {
		return mappingLineTypeService;
	}

	/**
	 * Sets the mappingLineConfigService
	 * 
	 * @param mappingLineConfigService
	 *            the mappingLineConfigService to set
	 */
	@Required
	public void setMappingLineConfigService(
			MappingLineConfigService mappingLineConfigService) {
		this.mappingLineConfigService = mappingLineConfigService;
	}

	/**
	 * Gets the mappingLineConfigService
	 * 
	 * @return the mappingLineConfigService
	 */
	protected MappingLineConfigService getMappingLineConfigService() {
		return mappingLineConfigService;
	}

	/**
	 * Sets the typeService
	 * 
	 * @param typeService
	 *            the typeService to set
	 */
	@Required
	public void setTypeService(TypeService typeService) {
		this.typeService = typeService;
	}

	/**
	 * Gets the typeService
	 * 
	 * @return the typeService
	 */
	protected TypeService getTypeService() {
		return typeService;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addError(List<ValidationError> errors, ValidationError error) {
		// Duplicates are found with List.contains, so this rests on the error's equals and scans
		// the whole list on each call; every check in these strategies reports through here.
		if (!errors.contains(error)) {
			errors.add(error);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateMandatoryMappingLine(List<ValidationError> errors,
			MappingLineModel mappingLineModel) {
		// Only atomic lines must carry a value or source themselves; such a line is unmapped when
		// its fixed value is blank and it has either no source or a source whose id is blank.
		if (mappingLineModel.isAtomic()) {
			if (StringUtils.isBlank(mappingLineModel.getValue())
					&& (mappingLineModel.getSource() == null || StringUtils
							.isBlank(mappingLineModel.getSource().getId()))) {
				addError(errors,
						new UnmappedMandatoryLineError(
								ValidationError.ErrorCode.UNMAPPED_MANDATORY,
								mappingLineModel));
			}
		}
		// Runs for atomic and non-atomic lines alike; it returns at once unless the line is an
		// enumeration mapping, which must then also hold a known value.
		checkForEnumerationMappingLine(errors, mappingLineModel);
	}

	/**
	 * hasUnmappedUniqueAttribs returns true when too few children are marked
	 * unique. In that case the line gets one CHILDREN_NOTCONFIGURED error and its children are not
	 * visited.
	 */
	protected void checkForComposedMappingLine(List<ValidationError> errors,
			MappingLineModel mappingLineModel) {
		if (mappingLineModel instanceof ComposedTypeMappingLine) {
			if (!hasUnmappedUniqueAttribs(mappingLineModel)) {
				for (MappingLineModel child : mappingLineModel.getChildren()) {
					// Children are checked for missing values only when the composed line itself
					// may not be null, but nested composed and collection children are descended
					// into either way.
					if (!mappingLineModel.isAllowNull()) {
						validateMandatoryMappingLine(errors, child);
					}
					checkForComposedMappingLine(errors, child);
					checkForCollectionMappingLine(errors, child);
				}
			} else {
				addError(
						errors,
						new ComposedValidationError(
								ValidationError.ErrorCode.CHILDREN_NOTCONFIGURED,
								mappingLineModel));
			}
		}
	}

	protected void checkForCollectionElementsConsistency(
			List<ValidationError> errors, MappingModel mappingModel) {
		// Only top-level entries are passed in; nested collections are reached through the
		// recursion inside checkForCollectionMappingLine.
		for (final MappingLineModel line : mappingModel.getEntries()) {
			checkForCollectionMappingLine(errors, line);
		}
	}

	protected void checkForCollectionMappingLine(List<ValidationError> errors,
			MappingLineModel mappingLineModel) {
		if (mappingLineModel instanceof CollectionMappingLine) {
			// A collection with no element lines is reported once and nothing further is checked
			// for it.
			if (!mappingLineModel.hasChildren()) {
				addError(
						errors,
						new NoChildrenValidationError(
								ValidationError.ErrorCode.CHILDREN_NOTCONFIGURED,
								mappingLineModel));
			} else {
				// Every element is compared with the first one, so the first always matches
				// itself; for elements A, B and C only B and C can fail.
				final MappingLineModel firstChild = mappingLineModel
						.getChildren().get(0);
				for (final MappingLineModel child : mappingLineModel
						.getChildren()) {
					checkForComposedMappingLine(errors, child);
					checkForCollectionMappingLine(errors, child);
					// check for collections with composed types with
					// different composedtype-children
					if (child.hasChildren()
							&& !checkChildrenElementsConsistent(
									child.getChildren(),
									firstChild.getChildren())) {
						// The error names the collection line rather than the element, and
						// elements without children are skipped, so a childless element beside
						// composed ones is not flagged.
						addError(
								errors,
								new CollectionValidationError(
										ValidationError.ErrorCode.COLLECTIONELEMENTS_NOTCONSISTENT,
										mappingLineModel));
					}
				}
			}
		}
	}

	protected void checkForEnumerationMappingLine(
			List<ValidationError> errors, MappingLineModel mappingLineModel) {
		if (!(mappingLineModel instanceof EnumTypeMapping)) {
			return;
		}
		// Here a non-null source is enough even if its id is blank, whereas
		// validateMandatoryMappingLine also requires a non-blank id.
		if ((mappingLineModel.getSource() != null || StringUtils
				.isNotBlank(mappingLineModel.getValue()))) {
			checkEnumerationValueExist(errors, mappingLineModel);
		} else {
			// An enumeration line with neither source nor value is reported as unmapped whether or
			// not its attribute is optional.
			addError(errors, new UnmappedMandatoryLineError(
					ValidationError.ErrorCode.UNMAPPED_MANDATORY,
					mappingLineModel));
		}
	}

	protected void checkEnumerationValueExist(List<ValidationError> errors,
			MappingLineModel mappingLineModel) {
		// Only a fixed value is checked against the enumeration; a line fed from a source column
		// passes, since its values are not known here.
		if (StringUtils.isNotBlank(mappingLineModel.getValue())) {
			// The cast relies on the attribute descriptor's type being an enumeration meta type.
			final EnumerationMetaTypeModel typeModel = (EnumerationMetaTypeModel) mappingLineModel
					.getAttributeDescriptor().getAttributeType();
			boolean foundValue = false;
			for (final Iterator<ItemModel> iterator = typeModel.getValues()
					.iterator(); iterator != null && iterator.hasNext();) {
				final EnumerationValueModel valueModel = (EnumerationValueModel) iterator
						.next();

				// Codes are compared exactly, case included: a value "red" does not match a code
				// "RED" and yields ENUM_VALUE_NOT_EXISTENT.
				if (valueModel != null
						&& valueModel.getCode().equals(
								mappingLineModel.getValue())) {
					foundValue = true;
					break;
				}
			}

			if (!foundValue) {
				addError(
						errors,
						new EnumerationValidationError(
								ValidationError.ErrorCode.ENUM_VALUE_NOT_EXISTENT,
								mappingLineModel));
			}
		}
	}

	protected void checkForLocalizedMappingLine(List<ValidationError> errors,
			MappingLineModel line) {
		// A nullable localized line needs no language filled at all.
		if (line.isAllowNull()) {
			return;
		}
		boolean filled = false;
		for (final MappingLineModel child : line.getChildren()) {
			// One filled language child is enough. A source counts only with a non-blank id, but a
			// value counts when merely non-empty, so a value of only spaces passes here; a line
			// with no children always gets UNMAPPED_LOCALIZED.
			if ((child.getSource() != null && StringUtils.isNotBlank(child
					.getSource().getId()))
					|| StringUtils.isNotEmpty(child.getValue())) {
				filled = true;
				break;
			}
		}
		if (!filled) {
			addError(
					errors,
					new LocalizedValidationError(
							ValidationError.ErrorCode.UNMAPPED_LOCALIZED, line));
		}
	}

	protected void checkForUnmappedMandatoryAttributes(
			List<ValidationError> errors, MappingModel mapping) {
		// Nested lines are reached only through attribute collections; every other entry is judged
		// as a single line.
		for (final MappingLineModel line : mapping.getEntries()) {
			checkForUnmappedMandatoryAttributesAndFeatures(errors, mapping,
					line);
		}
	}

	protected void checkForUnmappedMandatoryAttributesAndFeatures(
			List<ValidationError> errors, MappingModel mapping,
			MappingLineModel line) {
		// An attribute collection line is not judged itself; each sub-line goes through the same
		// rules.
		if (line instanceof AttributeCollectionMappingLine) {
			for (final MappingLineModel subLine : line.getChildren()) {
				checkForUnmappedMandatoryAttributesAndFeatures(errors, mapping,
						subLine);
			}
		} else if ((line instanceof LocalizedTypeMapping)
				|| (line instanceof LocalizedTranslatorMapping)) {
			checkForLocalizedMappingLine(errors, line);
		} else {
			final AttributeDescriptorModel adm = line.getAttributeDescriptor();
			// In INSERT mode every non-localized line is validated as mandatory, optional or not.
			// In other modes a line is validated only when its descriptor's optional flag is false
			// or null and the line does not allow null; lines without a descriptor are skipped.
			if (mapping.getImpexImportMode().equals(ImpexImportMode.INSERT)) {
				validateMandatoryMappingLine(errors, line);
			} else if ((adm != null)
					&& (BooleanUtils.isNotTrue(adm.getOptional()))
					&& !line.isAllowNull()) {
				validateMandatoryMappingLine(errors, line);
			}
		}
	}

	protected void checkForMissingMandatoryAttributes(
			List<ValidationError> errors, MappingModel mapping) {
		// The returned set is a new HashSet, so entries can be removed from it as they are found
		// below.
		final Set<AttributeDescriptorModel> mandatoryAttributes = getMandatoryAttributeDescriptors(getTypeService()
				.getComposedTypeForCode(mapping.getBaseTypeModel().getCode()));
		for (final MappingLineModel line : mapping.getEntries()) {
			// Composed entries are validated as a side effect of this same pass.
			checkForComposedMappingLine(errors, line);
			final AttributeDescriptorModel descriptor = line
					.getAttributeDescriptor();
			// Only top-level entries cover a mandatory attribute; a descriptor mapped only inside
			// a nested line still counts as missing.
			if (mandatoryAttributes.contains(descriptor)) {
				mandatoryAttributes.remove(descriptor);
			}
		}
		// Whatever is left has no top-level line, and each gets a MANDATORYLINE_MISSING error
		// carrying its qualifier.
		for (final AttributeDescriptorModel missingMandatory : mandatoryAttributes) {
			addError(errors, new MissingMandatoryLineError(
					ValidationError.ErrorCode.MANDATORYLINE_MISSING,
					missingMandatory, missingMandatory.getQualifier()));
		}
	}

	protected boolean checkChildrenElementsConsistent(
			List<MappingLineModel> currentChildList,
			List<MappingLineModel> firstChildList) {
		// Differing sizes fail at once, so the loop below can walk both lists in step.
		if (currentChildList.size() != firstChildList.size()) {
			return false;
		}
		final Iterator<MappingLineModel> iter1 = currentChildList.iterator();
		final Iterator<MappingLineModel> iter2 = firstChildList.iterator();
		while (iter1.hasNext() && iter2.hasNext()) {
			final MappingLineModel line1 = iter1.next();
			final MappingLineModel line2 = iter2.next();
			// Lines are paired by position, so the same attributes in another order count as
			// inconsistent; StringUtils.equals treats two null codes as equal.
			if (!StringUtils.equals(line1.getAttributeCode(),
					line2.getAttributeCode())
					|| !StringUtils.equals(line1.getTypeCode(),
							line2.getTypeCode())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true when fewer child lines are marked unique than the type
	 * declares unique attributes (catalog version attributes only count when
	 * the mapping uses the catalog version option).
	 */
	protected boolean hasUnmappedUniqueAttribs(MappingLineModel mappingLineModel) {
		int mappedUniqueAttribs = 0;
		int typeUniqueAttribs = 0;
		// Only direct children are counted; unique flags on deeper lines do not count.
		for (final MappingLineModel subLine : mappingLineModel.getChildren()) {
			if (subLine.isUnique()) {
				mappedUniqueAttribs++;
			}
		}

		// Unlike the other lookups in this class, the type's properties come from the current UI
		// session's type service rather than the injected one.
		final ObjectType type = UISessionUtils.getCurrentSession()
				.getTypeService()
				.getObjectType(mappingLineModel.getTypeCode());
		final Set<PropertyDescriptor> properties = type.getPropertyDescriptors();
		for (final PropertyDescriptor pd : properties) {
			// Each property is cast to ItemAttributePropertyDescriptor. Example: a type with three
			// unique properties, one typed CatalogVersion, needs two unique children when the
			// catalog version option is off and three when it is on, so two unique children give
			// false in the first case and true in the second.
			if (getMappingLineTypeService().isUnique(
					(ItemAttributePropertyDescriptor) pd, type, false)
					&& (mappingLineModel.getMapping().isCatalogVersionOption() || (!"CatalogVersion"
							.equals(getMappingLineTypeService().getTypeModel(
									(ItemAttributePropertyDescriptor) pd)
									.getCode()) && !"ClassificationSystemVersion"
							.equals(getMappingLineTypeService().getTypeModel(
									(ItemAttributePropertyDescriptor) pd)
									.getCode())))) {
				typeUniqueAttribs++;
			}

		}
		if (mappedUniqueAttribs < typeUniqueAttribs) {
			return true;
		}
		return false;
	}

	protected Set<AttributeDescriptorModel> getMandatoryAttributeDescriptors(
			ComposedTypeModel composedTypeModel) {
		final Set<AttributeDescriptorModel> result = new HashSet<AttributeDescriptorModel>();

		// The catalog version attribute is matched by qualifier and left out even though it is
		// unique; a type without one keeps all its unique declared attributes.
		final AttributeDescriptorModel catalogVersionAttribute = composedTypeModel
				.getCatalogVersionAttribute();
		for (final AttributeDescriptorModel adm : composedTypeModel
				.getDeclaredattributedescriptors()) {
			if (adm.getUnique()
					&& (catalogVersionAttribute == null || !adm.getQualifier()
							.equals(catalogVersionAttribute.getQualifier()))) {
				result.add(adm);
			}
		}
		final MappingLineConfiguration conf = getMappingLineConfigService()
				.getMappingLineConfiguration(composedTypeModel.getCode());
		// Properties listed in the mapping-line configuration for the type count as mandatory in
		// addition to the unique ones.
		for (final String importProp : conf.getImportPropertiesQualifiers()) {
			// qualifiers have the form "typecode.qualifier"
			final String[] splittedProp = StringUtils.split(importProp, '.');
			// An entry "typecode.qualifier" splits into the type code and the attribute qualifier
			// passed to the type service.
			result.add(getTypeService().getAttributeDescriptor(
					splittedProp[0],
					splittedProp[1]));
		}

		return result;
	}
}
