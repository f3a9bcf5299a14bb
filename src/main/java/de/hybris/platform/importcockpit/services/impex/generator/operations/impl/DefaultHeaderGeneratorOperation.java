/*
 * Builds ImpEx header lines from a mapping model, each header being a map from column position to
 * text, with position 0 holding the mode and type and each later position holding one attribute
 * column. The main header is built from the mapping's entries. While its composed fields are
 * written, lines whose composed attribute import mode is CREATE are gathered in a shared
 * insertion-ordered set, and each one later gets its own sub-header, which may add more lines to
 * that set. generateImpexHeaderLibrary builds the main header first so the set is filled, then
 * puts all sub-header groups ahead of it, each header followed by a statement that includes a
 * matching CSV file. Field text is assembled recursively, with separate formats for atomic,
 * localized, collection and reference lines, plus catalog version and classification attribute
 * columns.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.importcockpit.enums.CollectionImportMode;
import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.EnumTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.services.impex.generator.operations.HeaderGeneratorOperation;
import de.hybris.platform.importcockpit.util.FentaTroUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.log4j.Logger;

/**
 * Several helpers used here, such as getCatalogTypeService, getMappingLineService,
 * getGeneratedDocIDReference, appendOwner, getHaveUniqueAttributes, isCatalogItem and
 * getVersionForMappingLine, are inherited rather than declared in this class.
 */
public class DefaultHeaderGeneratorOperation
        extends AbstractImpexGeneratorOperation
        implements HeaderGeneratorOperation {

    private static final Logger LOG = Logger.getLogger(DefaultHeaderGeneratorOperation.class);

    /**
     * The order of calls matters: the main header must be built before the sub-headers, because
     * building it is what fills mappingLinesToCreate. The result reads: every sub-header group,
     * then the main header, then the include statement for the base type's CSV file.
     */
    @Override
    public List<Map<Integer, String>> generateImpexHeaderLibrary(
            ImportCockpitCronJobModel cronJobModel, MappingModel mapping) {

        List<Map<Integer, String>> headersLib = new ArrayList<>();

        Set<MappingLineModel> mappingLinesToCreate = new LinkedHashSet<>();

        headersLib.add(generateImpexMainHeader(mapping, mappingLinesToCreate));
        headersLib.add(generateImpexHeaderBeanShellStatement(mapping
                .getBaseTypeModel().getCode()));
        // Inserting at index 0 puts all sub-header groups before the main header while keeping
        // their own order.
        headersLib.addAll(0, generateImpexSubHeaders(mappingLinesToCreate));

        return headersLib;
    }

    /**
     * Column 0 is the text of the mapping's import mode, a space and the base type code. Each
     * entry then adds one or more columns at the next free key, and any CREATE composed lines met
     * along the way are added to mappingLinesToCreate.
     */
    @Override
    public Map<Integer, String> generateImpexMainHeader(MappingModel mapping,
                                                        Set<MappingLineModel> mappingLinesToCreate) {

        Map<Integer, String> headerLine = new LinkedHashMap<>();
        String baseType = mapping
                .getBaseTypeModel().getCode();
        headerLine.put(0, mapping.getImpexImportMode() + " " + baseType);
        for (MappingLineModel line : mapping.getEntries()) {

            fillHeaderLineFields(headerLine, line, mappingLinesToCreate);
        }

        // A catalog-version-aware base type gets a catalog version column unless the mapping
        // already maps that attribute itself. With qualifier catalogVersion the column is
        // "$catalogVersion[unique=true]", the same $-name that generateCatSysVersionMacro defines.
        if (getCatalogTypeService().isCatalogVersionAwareType(
                mapping.getBaseTypeModel().getCode())
                && (!isCatalogVersionManuallySet(mapping))) {
            String cvAttributeQualifier = mapping
                    .getBaseTypeModel().getCatalogVersionAttribute()
                    .getQualifier();
            StringBuilder macro = new StringBuilder("$");
            macro.append(cvAttributeQualifier);
            macro.append("[unique=true]");
            // Keying by the current size keeps the keys consecutive from 0.
            headerLine.put(headerLine.size(), macro.toString());
        }

        return headerLine;
    }

    /**
     * True only when the mapping's catalog version option is set and one of its entries has the
     * base type's catalog version qualifier as its attribute code.
     */
    protected boolean isCatalogVersionManuallySet(MappingModel mapping) {
        if (mapping.isCatalogVersionOption()) {
            String cvAttributeQualifier = mapping
                    .getBaseTypeModel().getCatalogVersionAttribute()
                    .getQualifier();

            return mapping
                    .getEntries()
                    .stream()
                    .anyMatch(
                            line -> StringUtils.equals(line.getAttributeCode(),
                                    cvAttributeQualifier));
        }
        return false;
    }

    /**
     * Expects a ComposedTypeMappingLine, otherwise the cast throws ClassCastException. The mode is
     * compared by enum name: INSERT is used when the mapping mode is INSERT or no child is unique,
     * and INSERT_UPDATE is used otherwise, since an update needs a unique column to match rows.
     * For example, mode INSERT_UPDATE with one unique child gives "INSERT_UPDATE <creationType>".
     */
    @Override
    public Map<Integer, String> generateImpexSubHeader(
            MappingLineModel mappingLineModel,
            Set<MappingLineModel> mappingLinesToCreate) {

        Map<Integer, String> headerLine = new LinkedHashMap<>();
        String creationType = ((ComposedTypeMappingLine) mappingLineModel)
                .getCreationType().getCode();
        String mode = mappingLineModel.getMapping().getImpexImportMode().name();

        boolean haveUniqueAttribute = false;

        for (MappingLineModel subLine : mappingLineModel.getChildren()) {
            if (subLine.isUnique()) {
                haveUniqueAttribute = true;
                break;
            }
        }

        if (("INSERT".equals(mode) || !haveUniqueAttribute)) {
            headerLine.put(0, "INSERT" + " " + creationType);
        } else {
            headerLine.put(0, "INSERT_UPDATE" + " " + creationType);
        }

        // For a part-of attribute line, column 1 holds the generated document ID reference, so
        // child columns start at key 2.
        if (FentaTroUtils
                .isMappingLineForPartOfAttribute(mappingLineModel)) {

            headerLine.put(1, getGeneratedDocIDReference(mappingLineModel));
        }

        for (MappingLineModel subLine : mappingLineModel.getChildren()) {
            fillHeaderLineFields(headerLine, subLine, mappingLinesToCreate);
        }
        // Catalog version details come last, after every child column.
        appendCatalogVerDetailsForSubHeader(mappingLineModel, headerLine);
        return headerLine;
    }

    @Override
    public List<Map<Integer, String>> generateImpexSubHeaders(
            Set<MappingLineModel> mappingLinesToCreate) {

        // Each CREATE line yields three entries: its sub-header, an include statement for its CSV
        // file, and an empty map. On return mappingLinesToCreate is empty, so the caller's set no
        // longer lists these lines.
        List<Map<Integer, String>> subHeadersList = new ArrayList<>();

        // Building a sub-header can collect further CREATE lines, which get sub-headers of their
        // own, so the lines are taken from a list that grows with the set.
        List<MappingLineModel> lines = new ArrayList<>(mappingLinesToCreate);
        for (int index = 0; index < lines.size(); index++) {
            MappingLineModel line = lines.get(index);
            LOG.info("generating subheader for mappingLine : " + line);
            subHeadersList.add(generateImpexSubHeader(line,
                    mappingLinesToCreate));
            // For a collection element, the file is named after the parent line's attribute code;
            // for any other line it is named after the line's own attribute code.
            subHeadersList.add(generateImpexHeaderBeanShellStatement(line
                    .isCollectionElement() ? line.getParent()
                    .getAttributeCode() : line.getAttributeCode()));
            subHeadersList.add(Collections.emptyMap());
            // The contains check keeps a line that is already queued from being queued again. The
            // check is linear, so the cost of this loop grows quadratically with the number of
            // lines.
            for (MappingLineModel found : mappingLinesToCreate) {
                if (!lines.contains(found)) {
                    lines.add(found);
                }
            }
        }
        mappingLinesToCreate.clear();

        return subHeadersList;
    }

    /**
     * Returns a one-entry map whose key 0 holds the include statement for fileName plus ".csv".
     */
    @Override
    public Map<Integer, String> generateImpexHeaderBeanShellStatement(
            String fileName) {

        Map<Integer, String> beanShellStatement = new HashMap<>();
        beanShellStatement.put(0, generateImportBeanShellStatement(fileName));

        return beanShellStatement;
    }

    /**
     * A localized atomic line returns only "parent[lang=code]", for example "name[lang=de]", and
     * skips every other modifier. Otherwise the field is the attribute code, then "(code)" for an
     * enum, then a dateformat modifier (only when a format pattern exists and the line is of date
     * type), then the generic options. For example, a unique enum line "status" gives
     * "status(code)[unique=true]".
     */
    @Override
    public String generateImpexHeaderForAtomicField(
            MappingLineModel mappingLineModel) {

        StringBuilder out = new StringBuilder();

        if (mappingLineModel instanceof LocalizedAtomicTypeMapping) {
            appendLocalizedAtomicTypeMappingHeader(mappingLineModel, out);
            return out.toString();
        }

        out.append(mappingLineModel.getAttributeCode());
        if (mappingLineModel instanceof EnumTypeMapping) {
            out.append("(code)");
        }

        if (mappingLineModel.getFormatPattern() != null
                && getMappingLineService().isLineOfDateType(mappingLineModel)) {
            out.append("[");
            out.append("dateformat=");
            out.append(mappingLineModel.getFormatPattern().getPattern());
            out.append("]");
        }
        appendGenericHeaderOptions(mappingLineModel, out);

        return out.toString();
    }

    /**
     * Records the line in mappingLinesToCreate before writing, if the line itself or the first
     * element down a collection chain is a CREATE composed line. The unique and forceWrite
     * modifiers are added only for lines of level 0, and forceWrite follows the attribute
     * descriptor's initial flag. allowNull is added at any level.
     */
    @Override
    public String generateImpexHeaderComposedField(
            MappingLineModel mappingLineModel,
            Set<MappingLineModel> mappingLinesToCreate) {

        collectMappingLinesForAttribsCreateImportMode(mappingLineModel,
                mappingLinesToCreate);

        StringBuilder out = new StringBuilder();
        appendHeaderFields(mappingLineModel, mappingLinesToCreate, out);

        if ((mappingLineModel.getLevel() == 0)
                && mappingLineModel.isUnique()) {
            out.append("[unique=true]");
        }
        if ((mappingLineModel.getLevel() == 0)
                && mappingLineModel.getAttributeDescriptor() != null
                && mappingLineModel.getAttributeDescriptor().getInitial()) {
            out.append("[forceWrite=true]");
        }
        if (mappingLineModel.isAllowNull()) {
            out.append("[allowNull=true]");
        }

        return out.toString();
    }

    /**
     * Writes one "parent[lang=child]" term per child, separated by commas; children "en" and "de"
     * under "name" give "name[lang=en],name[lang=de]". The method requires at least one child,
     * because with none deleteCharAt(-1) throws StringIndexOutOfBoundsException.
     */
    @Override
    public String generateImpexHeaderLocalizedSubField(
            MappingLineModel mappingLine) {

        StringBuilder out = new StringBuilder();

        for (MappingLineModel basicLine : mappingLine.getChildren()) {
            out.append(basicLine.getParent().getAttributeCode());
            out.append("[lang=");
            out.append(basicLine.getAttributeCode());
            out.append("],");
        }
        out.deleteCharAt(out.length() - 1);
        return out.toString();

    }

    /**
     * A part-of attribute line is referenced only by its generated document ID. Otherwise, if any
     * child is unique, only the unique children are written; if none is, all children are written.
     * childrenCounter is the index of the child after the current one, and a comma follows only
     * when that next child will itself be written. For example, with children a (unique), b
     * (unique) and c, a gets a comma because b is unique, and b gets none because c is skipped,
     * giving "a,b" before the catalog version details.
     */
    @Override
    public String generateImpexHeaderAttributeReference(
            MappingLineModel mappingLineModel,
            Set<MappingLineModel> mappingLinesToCreate) {

        StringBuilder out = new StringBuilder();
        if (FentaTroUtils
                .isMappingLineForPartOfAttribute(mappingLineModel)) {
            return getGeneratedDocIDReference(mappingLineModel);
        }

        List<MappingLineModel> lines = mappingLineModel.getChildren();

        boolean haveUniqueAttributes = getHaveUniqueAttributes(lines);

        int childrenCounter = 1;
        for (MappingLineModel subLine : lines) {
            // A skipped child still advances the counter so it stays aligned with the list index.
            if (haveUniqueAttributes && !subLine.isUnique()) {
                childrenCounter++;
                continue;
            }
            appendOwner(mappingLineModel, subLine, out);
            out.append(generateImpexHeaderComposedField(subLine,
                    mappingLinesToCreate));
            if (childrenCounter < mappingLineModel.getChildren().size()
                    && (lines.get(childrenCounter).isUnique() || !(haveUniqueAttributes))) {
                out.append(",");
            }
            childrenCounter++;
        }

        appendCatalogVersionDetailsForAttributeReference(mappingLineModel, out);

        return out.toString();
    }

    /**
     * A null catalogVersion leaves both defaults empty. For example, qualifier "catalogVersion",
     * catalog id "c1" and version "v1" give
     * "catalogVersion(catalog(id[default='c1']),version[default='v1'])".
     */
    @Override
    public String generateImpexHeaderCatalogVersionMacro(
            CatalogVersionModel catalogVersion, String cvAttributeQualifier) {

        StringBuilder out = new StringBuilder(cvAttributeQualifier);
        out.append("(catalog(id[default='");
        out.append(catalogVersion == null ? "" : catalogVersion.getCatalog()
                .getId());
        out.append("']),version[default='");
        out.append(catalogVersion == null ? "" : catalogVersion.getVersion());
        out.append("'])");
        return out.toString();
    }

    /**
     * Prefixes the macro above with "$qualifier=", giving for example
     * "$catalogVersion=catalogVersion(catalog(id[default='c1']),version[default='v1'])".
     */
    @Override
    public String generateCatSysVersionMacro(MappingModel mappingModel,
                                             String cvAttributeQualifier) {

        StringBuilder macro = new StringBuilder();
        // A null or empty qualifier gives an empty string rather than a macro.
        if (cvAttributeQualifier != null && !cvAttributeQualifier.isEmpty()) {
            macro.append("$");
            macro.append(cvAttributeQualifier);
            macro.append("=");
            macro.append(generateImpexHeaderCatalogVersionMacro(
                    mappingModel.getCatalogVersion(), cvAttributeQualifier));
        }
        return macro.toString();
    }

    /**
     * Starts with "$YCL", the name appendClassModifierToSubHeader writes into every classification
     * attribute column. appendTranslatorForProductAttrib is then called for each child in turn,
     * stopping at the first child for which it returns true.
     */
    @Override
    public String generateMacro4ProductAttributes(
            AttributeCollectionMappingLine attributeMappingLine) {

        StringBuilder macro = new StringBuilder();
        macro.append("$YCL");
        for (MappingLineModel subLine : attributeMappingLine.getChildren()) {
            if (appendTranslatorForProductAttrib(subLine, macro)) {
                break;
            }
        }
        return macro.toString();
    }

    protected String generateImpexHeaderField(
            MappingLineModel mappingLineModel,
            Set<MappingLineModel> mappingLinesToCreate) {

        // Atomic lines take the plain field format; all others go through the composed path, which
        // may also record CREATE lines.
        return mappingLineModel.isAtomic() ? generateImpexHeaderForAtomicField(mappingLineModel)
                : generateImpexHeaderComposedField(mappingLineModel,
                mappingLinesToCreate);
    }

    /**
     * For "Product" the result is #% impex.includeExternalDataMedia("Product.csv", "UTF-8", ';',
     * 0, -1); which names the CSV file, its encoding and the ';' separator. The trailing arguments
     * are always the same.
     */
    protected String generateImportBeanShellStatement(String fileName) {

        StringBuilder resultStmt = new StringBuilder();

        resultStmt.append("#%");
        resultStmt.append(" ");
        resultStmt.append("impex.includeExternalDataMedia(\"");
        resultStmt.append(fileName);
        resultStmt.append(".");
        resultStmt.append("csv");
        resultStmt.append("\", \"");
        resultStmt.append("UTF-8");
        resultStmt.append("\", ';', 0, -1);");

        return resultStmt.toString();
    }

    /**
     * A null set turns collection off. Only composed lines with mode CREATE are stored. The set
     * built in generateImpexHeaderLibrary is a LinkedHashSet, so first-seen order becomes
     * sub-header order. The contains check also stops the same line being logged twice.
     */
    protected void collectMappingLinesForAttribsCreateImportMode(
            MappingLineModel mappingLineModel,
            Set<MappingLineModel> mappingLinesToCreate) {

        if (mappingLinesToCreate == null) {
            return;
        }
        if (mappingLineModel instanceof ComposedTypeMappingLine
                && ObjectUtils.equals(
                ((ComposedTypeMappingLine) mappingLineModel)
                        .getComposedAttribImportMode(),
                ComposedAttribImportMode.CREATE)
                && !mappingLinesToCreate.contains(mappingLineModel)) {
            LOG.info("store new mappingLineToCREATE for mapping line '"
                    + mappingLineModel + "'");
            mappingLinesToCreate.add(mappingLineModel);
        }
        // For collections only the first child is examined, if there is one. This recurses
        // through nested collections.
        if (mappingLineModel instanceof CollectionMappingLine && mappingLineModel.hasChildren()) {
            collectMappingLinesForAttribsCreateImportMode(
                    mappingLineModel.getChildren().get(0),
                    mappingLinesToCreate);
        }
    }

    /**
     * Appends each term from the collection overload as a new column at the next free key.
     * Validate.notNull throws NullPointerException with the given message for a null argument.
     */
    @Deprecated
    protected void generateAttributes4ProductHeader(
            MappingLineModel mappingLineModel,
            Map<Integer, String> headerLineFields) {

        Validate.notNull(mappingLineModel, "Mapping line is required");
        Validate.notNull(headerLineFields, "Header line is required");

        for (String headerFieldValue : this
                .generateAttributes4ProductHeader(mappingLineModel)) {
            headerLineFields.put(headerLineFields.size(), headerFieldValue);
        }
    }

    protected Collection<String> generateAttributes4ProductHeader(
            MappingLineModel mappingLineModel) {

        Validate.notNull(mappingLineModel, "Mapping line is required");

        Collection<String> result = new ArrayList<>();
        for (MappingLineModel subLine : mappingLineModel.getChildren()) {

            if (!(subLine instanceof TranslatorMappingLine)) {
                continue;
            }

            if (StringUtils.isBlank(subLine.getAttributeCode())) {
                throw new IllegalStateException(
                        "Missing attribute id on one or more attributes");
            }

            if (subLine instanceof LocalizedTranslatorMapping
                    && subLine.hasChildren()) {

                for (MappingLineModel localizedLine : subLine.getChildren()) {
                    if (localizedLine instanceof LocalizedAtomicTypeMapping) {
                        StringBuilder out = new StringBuilder("@");
                        out.append(subLine.getAttributeCode());
                        appendDefaultUnitToSubHeader(
                                (TranslatorMappingLine) subLine, out);
                        // this cast is safe due to above check
                        out.append("[");
                        appendClassModifierToSubHeader(
                                (TranslatorMappingLine) subLine, out);
                        out.append(",lang=");
                        out.append(((LocalizedAtomicTypeMapping) localizedLine)
                                .getIsocode());
                        out.append("]");
                        result.add(out.toString());
                    }
                }

            } else {
                StringBuilder out = new StringBuilder("@");
                out.append(subLine.getAttributeCode());
                appendDefaultUnitToSubHeader((TranslatorMappingLine) subLine,
                        out); // this cast is safe due to above check
                out.append("[");
                appendClassModifierToSubHeader((TranslatorMappingLine) subLine,
                        out);
                out.append("]");
                result.add(out.toString());
            }
        }

        return result;
    }

    /**
     * A null or empty unit code writes nothing, so the column carries no unit default.
     */
    protected void appendDefaultUnitToSubHeader(
            TranslatorMappingLine translatorMappingLine, StringBuilder out) {

        String unitCode = translatorMappingLine.getUnitCode();
        if (unitCode != null && !unitCode.isEmpty()) {
            out.append("(unit[default='");
            out.append(unitCode).append("'])");
        }
    }

    /**
     * "$YCL" is always written, and the class qualifier follows only when a classification class
     * is set, giving "$YCL" or "$YCL,class='c1'".
     */
    protected void appendClassModifierToSubHeader(
            TranslatorMappingLine translatorLine, StringBuilder out) {

        out.append("$YCL");
        ClassificationClassModel classificationClass = translatorLine
                .getClassificationClass();
        if (classificationClass != null) {
            out.append(",class='").append(classificationClass.getCode())
                    .append("'");
        }
    }

    /**
     * Adds a final catalog version column only for a catalog item whose mapping has no catalog
     * version option. The column is marked unique when the line's attribute descriptor is unique.
     */
    private void appendCatalogVerDetailsForSubHeader(
            MappingLineModel mappingLineModel, Map<Integer, String> headerLine) {

        if (isCatalogItem(mappingLineModel)
                && (!mappingLineModel.getMapping()
                .isCatalogVersionOption())) {
            if (mappingLineModel.getAttributeDescriptor() != null
                    && mappingLineModel.getAttributeDescriptor().getUnique()) {
                headerLine.put(
                        headerLine.size(),
                        new StringBuilder(String.valueOf(getVersionForMappingLine(
                                mappingLineModel))).append("[unique=true]")
                                .toString());
            } else {
                headerLine.put(headerLine.size(),
                        getVersionForMappingLine(mappingLineModel));
            }
        }
    }

    /**
     * Turns one mapping line into columns, each put at the next free key. An attribute collection
     * line gives one column per classification attribute term. A localized line recurses, so each
     * language child gets its own column. Any other line gives exactly one column.
     */
    private void fillHeaderLineFields(final Map<Integer, String> headerLineFields,
                                      final MappingLineModel line, Set<MappingLineModel> mappingLinesToCreate) {

        if (line instanceof AttributeCollectionMappingLine) {
            for (String headerFieldValue : this.generateAttributes4ProductHeader(line)) {
                headerLineFields.put(headerLineFields.size(), headerFieldValue);
            }

        } else if (line instanceof LocalizedTypeMapping) {

            for (MappingLineModel subLine : line.getChildren()) {
                fillHeaderLineFields(headerLineFields, subLine, mappingLinesToCreate);
            }

        } else {
            headerLineFields.put(
                    headerLineFields.size(),
                    generateImpexHeaderField(line, mappingLinesToCreate));
        }
    }

    /**
     * A null buffer, or a line of any other type, leaves nothing written.
     */
    private void appendLocalizedAtomicTypeMappingHeader(
            MappingLineModel mappingLineModel, StringBuilder outBuffer) {

        if (outBuffer == null) {
            return;
        }
        if (mappingLineModel instanceof LocalizedAtomicTypeMapping) {
            outBuffer.append(mappingLineModel.getParent()
                    .getAttributeCode());
            outBuffer.append("[lang=");
            outBuffer.append(mappingLineModel.getAttributeCode());
            outBuffer.append("]");
        }
    }

    /**
     * Modifiers are always written in this order: unique, translator, allowNull, for example
     * "[unique=true][translator=T][allowNull=true]".
     */
    private void appendGenericHeaderOptions(MappingLineModel mappingLineModel,
                                            StringBuilder outBuffer) {

        appendUnique(mappingLineModel, outBuffer);

        if (StringUtils.isNotBlank(mappingLineModel.getTranslator())) {
            outBuffer.append("[translator=");
            outBuffer.append(mappingLineModel.getTranslator());
            outBuffer.append("]");
        }

        if (mappingLineModel.isAllowNull()) {
            outBuffer.append("[allowNull=true]");
        }

    }

    /**
     * Picks the field format by line kind, tested in this order. A collection with children
     * becomes "code(first child's field)[ignoreNull=true]", plus "[mode=append]" for APPEND mode,
     * and only its first child is used. A collection element writes just its reference, with no
     * attribute code around it. Any other composed line becomes "code(reference)" followed by its
     * unique modifier. For example, a collection "categories" whose element reference is "code"
     * gives "categories(code)[ignoreNull=true]".
     */
    private void appendHeaderFields(MappingLineModel mappingLineModel,
                                    Set<MappingLineModel> mappingLinesToCreate, StringBuilder outBuffer) {

        if (mappingLineModel.isAtomic()) {
            outBuffer.append(generateImpexHeaderForAtomicField(mappingLineModel));
        } else if (mappingLineModel instanceof LocalizedTypeMapping) {
            outBuffer
                    .append(generateImpexHeaderLocalizedSubField(mappingLineModel));
        } else if (mappingLineModel instanceof CollectionMappingLine
                && !mappingLineModel.getChildren().isEmpty()) {
            outBuffer.append(mappingLineModel.getAttributeCode());
            outBuffer.append("(");
            outBuffer.append(generateImpexHeaderComposedField((MappingLineModel) mappingLineModel
                            .getChildren().get(0), mappingLinesToCreate));
            outBuffer.append(")[ignoreNull=true]");
            CollectionImportMode collectionImportMode = ((CollectionMappingLine) mappingLineModel)
                    .getCollectionImportMode();
            if (CollectionImportMode.APPEND.equals(collectionImportMode)) {
                outBuffer.append("[mode=append]");
            }
        } else if (mappingLineModel.isCollectionElement()) {
            outBuffer.append(generateImpexHeaderAttributeReference(
                    mappingLineModel, mappingLinesToCreate));
        } else {
            outBuffer.append(mappingLineModel.getAttributeCode());
            outBuffer.append("(");
            outBuffer.append(generateImpexHeaderAttributeReference(
                    mappingLineModel, mappingLinesToCreate));
            outBuffer.append(")");
            appendUnique(mappingLineModel, outBuffer);
        }
    }

    private void appendUnique(MappingLineModel mappingLineModel,
                              StringBuilder outBuffer) {

        if (mappingLineModel.isUnique()) {
            outBuffer.append("[unique=true]");
        }
    }
}
