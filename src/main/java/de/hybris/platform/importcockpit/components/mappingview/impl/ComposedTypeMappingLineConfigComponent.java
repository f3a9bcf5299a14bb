/*
 * Builds a configuration panel for a composed-type mapping line. The user chooses between creating
 * new items and selecting existing ones, picks a concrete type from the declared type's hierarchy,
 * and checks which attributes and special translators become child mapping lines. The constructor
 * builds the widgets, fills the type selector and calls update, which rebuilds the attribute list
 * from the selected type and the current radio; the radio group and the type selector both call
 * update again on change. updateModel later finds the widgets by id, turns the checked rows into
 * sorted mapping lines, writes the import mode and creation type onto the line and fires a
 * MappingLineAddedEvent on the list view model.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.MapTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.importcockpit.components.contentbrowser.util.FentaTroMappingUtils;
import de.hybris.platform.importcockpit.components.contentbrowser.util.PropertyComparator;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.MappingLineComparator;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.SpecialTranslator;
import de.hybris.platform.importcockpit.util.FentaTroUtils;
import de.hybris.platform.util.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

public class ComposedTypeMappingLineConfigComponent extends DefaultMappingLineConfigureComponent {
    /**
     * Prefix of a per-type configuration key: the type code is appended, and the value lists extra
     * attribute qualifiers that are always offered in the attribute list whatever the filter rules
     * say.
     */
    public static final String MAPPING_LINE_ADDITIONAL_UNIQUE_ATTRIBUTES_PREFIX = "fentatro.mapping.line.additional.unique.attributes.";

    /**
     * Component ids; isCreateSelected and updateModel find the radio group, radios and list boxes
     * among this component's children by these ids, so they must match the ids set in the
     * constructor.
     */
    private static final String ID_CREATE = "radioCreate";
    private static final String ID_SELECT = "radioSelect";
    private static final String ID_RADIO_GROUP = "radioGroup";
    private static final String ID_TYPE_LISTBOX = "typeSelector";
    private static final String ID_ATTRIBUTE_LISTBOX = "attributeList";

    /**
     * Key of the list item attribute that holds each row's source object, either a
     * PropertyDescriptor or a SpecialTranslator; updateModel tells them apart by type.
     */
    private static final String ITEM_DESCRIPTOR = "itemDescriptor";

    /**
     * The line being configured; read while building the lists and written only in updateModel.
     */
    private final transient ComposedTypeMappingLine composedMappingLine;

    /**
     * Filled lazily by getFentaTroMappingUtils; being transient, it is null again after
     * deserialization and is fetched anew on next use.
     */
    private transient FentaTroMappingUtils fentaTroMappingUtils;

    /**
     * Children are appended in the order help text, radio group, type selector, attribute list.
     * The attribute list is filled only at the end, after the radio choice and type selection are
     * fixed, because update reads both.
     */
    public ComposedTypeMappingLineConfigComponent(final ComposedTypeMappingLine line) {
        //Load the components
        composedMappingLine = line;

        // HELPTEXT
        final Label helptext = new Label(Labels.getLabel("fentatro.mapping.configurecomposed.label.helptext"));
        helptext.setParent(this);
        UITools.modifySClass(helptext, "mappingComposedHelpTextComponent", true);

        // RADIOBUTTONS
        final Radiogroup radioGroup = new Radiogroup();
        radioGroup.setId(ID_RADIO_GROUP);
        radioGroup.setParent(this);

        final Radio radioCreate = new Radio(Labels.getLabel("fentatro.mapping.configurecomposed.label.create"));
        radioCreate.setId(ID_CREATE);
        radioCreate.setParent(radioGroup);
        UITools.modifySClass(radioCreate, "mappingComposedRadioComponent", true);

        final Radio radioSelect = new Radio(Labels.getLabel("fentatro.mapping.configurecomposed.label.select"));
        radioSelect.setId(ID_SELECT);
        radioSelect.setParent(radioGroup);

        // LISTBOX - CLASSSELECTOR
        final Listbox typeSelector = new Listbox();
        typeSelector.setId(ID_TYPE_LISTBOX);
        typeSelector.setMold("select");
        typeSelector.setParent(this);
        UITools.modifySClass(typeSelector, "mappingComposedSelectComponent", true);

        // LISTBOX - ATTRIBUTESELECTOR
        final Listbox attributeList = new Listbox();
        attributeList.setId(ID_ATTRIBUTE_LISTBOX);
        attributeList.setParent(this);
        attributeList.setMultiple(true);
        attributeList.setCheckmark(true);
        attributeList.setRows(20);
        UITools.modifySClass(attributeList, "mappingComposedListComponent", true);

        // Evaluate if CREATE or SELECT should be active
        if (FentaTroUtils.isMappingLineForPartOfAttribute(line)) {
            radioGroup.setSelectedItem(radioCreate);
            radioSelect.setDisabled(true);
        } else if (line.getComposedAttribImportMode() == ComposedAttribImportMode.CREATE && isCreateEnabled()) {
            radioGroup.setSelectedItem(radioCreate);
        } else {
            // Reached for a stored SELECT mode and for a stored CREATE mode at a level where
            // creation is not allowed; in the latter case the create radio is also disabled, so
            // the user cannot switch back to it.
            radioGroup.setSelectedItem(radioSelect);
            radioCreate.setDisabled(!isCreateEnabled());
        }


        // The attribute list is rebuilt as soon as the radio changes, because CREATE adds translators
        // and uses a wider attribute filter. The mode is written to the line on OK (updateModel).
        radioGroup.addEventListener(Events.ON_CHECK, new EventListener() {
            @Override
            public void onEvent(final Event event) {
                update(typeSelector, attributeList);
            }
        });

        // A collection element line uses the element type as the root of the type tree, any other
        // line the attribute's declared type.
        TypeModel type = null;
        if (line.isCollectionElement()) {
            type = line.getCollectionElementType();
        } else {
            type = line.getAttributeDescriptor().getAttributeType();
        }

        //Add all the subtypes to the typeSelector element
        generateTypeTree(UISessionUtils.getCurrentSession().getTypeService().getObjectType(type.getCode()), typeSelector, "",
                type.getCode());
        // The declared type itself is selected by generateTypeTree; if it is abstract that entry
        // is disabled, so another type is picked before the first fill.
        chooseSelectedItem(typeSelector);
        addOnSelectEventHandlerBaseType(typeSelector, attributeList);
        UITools.modifySClass(this, "mappingComposedMappingComponent", true);
        // First fill of the attribute list, using the radio and type selection set above.
        update(typeSelector, attributeList);
    }

    /**
     * Replaces a disabled (abstract) selection with the first enabled entry in list order, which
     * is the first concrete type in the depth-first order of generateTypeTree. Example: abstract
     * root A selected, entries "A", "-B", "--C" with B concrete gives B. If every entry is
     * disabled the selection stays unchanged.
     */
    private void chooseSelectedItem(final Listbox lboxTypeSelector) {
        if (lboxTypeSelector.getSelectedItem().isDisabled()) {
            final List children = lboxTypeSelector.getChildren();
            for (int i = 0; i < children.size(); i++) {
                final Listitem item = (Listitem) children.get(i);
                if (!item.isDisabled()) {
                    lboxTypeSelector.setSelectedItem(item);
                    break;
                }
            }
        }
    }

    /**
     * Generate type tree.
     * 
     * @param type
     *            the type
     * @param lboxTypeSelector
     *            the lbox type selector
     * @param indent
     *            the indent
     * @param selectedTypeCode
     *            the selected type code
     */
    private void generateTypeTree(final ObjectType type, final Listbox lboxTypeSelector, final String indent,
            final String selectedTypeCode) {
        // Pre-order walk: each type is added before its subtypes and each level adds one dash to
        // the label prefix, so a root A, its subtype B and B's subtype C show as "A", "-B", "--C".
        final Listitem item = addListItemLabel(lboxTypeSelector, type, indent);
        // Only the entry whose code equals selectedTypeCode is marked selected; the constructor
        // passes the root's own code.
        if (type.getCode().equals(selectedTypeCode)) {
            item.setSelected(true);
        }
        // Subtypes are listed in the iteration order of the set returned by getSubtypes.
        final Set<ObjectType> subTypes = type.getSubtypes();
        for (final ObjectType subType : subTypes) {
            generateTypeTree(subType, lboxTypeSelector, indent.concat("-"), selectedTypeCode);
        }
    }

    /**
     * Add list item label.
     * 
     * @param lbox
     *            the lbox
     * @param type
     *            the type
     * @param indent
     *            the indent
     * @return the listitem
     */
    private Listitem addListItemLabel(final Component lbox, final ObjectType type, final String indent) {
        final Listitem lItem = new Listitem();
        lItem.setLabel(indent.concat(type.getCode()));
        // The stored ObjectType is read back by update and updateModel to learn which type the
        // user picked.
        lItem.setAttribute("target_basetypeselector_type", type);
        lItem.setParent(lbox);
        // Abstract types stay visible to show the hierarchy but cannot be chosen.
        if (type.isAbstract()) {
            lItem.setDisabled(true);
        }
        lItem.setAttribute("target_basetypeselector_type", type);
        return lItem;
    }

    private void addOnSelectEventHandlerBaseType(final Listbox lboxTypeSelector, final Listbox attributeList) {
        lboxTypeSelector.addEventListener(Events.ON_SELECT, new EventListener() {
            @Override
            public void onEvent(final Event event) throws IllegalStateException {
                // Any other event arriving on ON_SELECT raises IllegalStateException instead of
                // refreshing the list.
                if (event instanceof SelectEvent) {
                    update(lboxTypeSelector, attributeList);
                } else {
                    throw new IllegalStateException("Select events are allowed only");
                }
            }
        });
    }

    /**
     * Chooses the type whose attributes are listed: for a collection element line always the
     * element type, ignoring the selector; otherwise the selected entry's type, falling back to
     * the attribute's declared type code when nothing is selected or the entry has no type.
     */
    private void update(final Listbox typeSelector, final Listbox attributeList) {
        final TypeService typeService = UISessionUtils.getCurrentSession().getTypeService();
        final TypeModel type = composedMappingLine.getAttributeDescriptor().getAttributeType();
        String typeCode = type.getCode();
        if (typeSelector.getSelectedCount() > 0) {
            final ObjectType selectedType = (ObjectType) ((Listitem) typeSelector.getSelectedItems().iterator().next())
                    .getAttribute("target_basetypeselector_type");
            if (selectedType != null) {
                typeCode = selectedType.getCode();
            }
        }
        ObjectType objectType;
        if (composedMappingLine.isCollectionElement()) {
            objectType = typeService.getObjectType(composedMappingLine.getCollectionElementType().getCode());
        } else {
            objectType = typeService.getObjectType(typeCode);
        }
        // Clearing removes both the old rows and the old Listhead, so the header is built again
        // before the rows are added.
        attributeList.getChildren().clear();
        final Listhead head = new Listhead();
        head.setParent(attributeList);
        head.appendChild(new Listheader(Labels.getLabel("fentatro.mapping.configurecomposed.head.qualifier")));
        head.appendChild(new Listheader(Labels.getLabel("fentatro.mapping.configurecomposed.head.type")));
        // The create flag comes from the live radio state, so switching radios changes both the
        // filter and whether translator rows appear.
        fillAttributeList(attributeList, objectType, isCreateSelected(), composedMappingLine.getMapping());
    }

    private boolean isCreateEnabled() {
        // Traced cases: level 0 gives true; level 1 under a LocalizedTypeMapping or
        // CollectionMappingLine parent gives true; level 1 under any other parent gives false;
        // level 2 or deeper always gives false.
        if (composedMappingLine.getLevel() > 0
                && (composedMappingLine.getLevel() != 1 || (!(composedMappingLine.getParent() instanceof LocalizedTypeMapping) && !(composedMappingLine
                        .getParent() instanceof CollectionMappingLine)))) {
            return false;
        }
        return true;
    }

    /**
     * Reads the radio widgets rather than the line's stored mode, so it reflects the user's
     * unsaved choice.
     */
    private boolean isCreateSelected() {
        final Radiogroup radiogroup = getFentaTroMappingUtils().getRadioGroup(getChildren(), ID_RADIO_GROUP);
        final Radio radio = getFentaTroMappingUtils().getRadioButton(radiogroup, ID_CREATE);
        return radio.equals(radiogroup.getSelectedItem());
    }

    /**
     * In create mode translator rows are added first, then attribute rows in PropertyComparator
     * order from the filtered set.
     */
    private void fillAttributeList(final Listbox lboxAttributeList, final ObjectType type, final boolean create,
            final MappingModel mapping) {
        final Set<PropertyDescriptor> properties = type.getPropertyDescriptors();
        Set<PropertyDescriptor> sortedProperties;
        if (create) {
            addTranslatorsToList(lboxAttributeList, type, mapping);
            sortedProperties = filterAttributesComposedConfiguration(properties, true, mapping, type);
        } else {
            sortedProperties = filterAttributesComposedConfiguration(properties, false, mapping, type);
        }
        for (final PropertyDescriptor pd : sortedProperties) {
            // Only item attribute descriptors can be shown, since the row needs their attribute
            // descriptor and type model.
            if (!(pd instanceof ItemAttributePropertyDescriptor)) {
                continue;
            }
            final ItemAttributePropertyDescriptor descriptor = (ItemAttributePropertyDescriptor) pd;
            final TypeModel typeModel = getMappingLineTypeService().getTypeModel(descriptor);
            final AttributeDescriptorModel attributeDescriptor = descriptor.getFirstAttributeDescriptor();
            final Listitem lItem = new Listitem();
            lItem.setParent(lboxAttributeList);
            lItem.setAttribute(ITEM_DESCRIPTOR, pd);
            lItem.setPopup(pd.getQualifier());
            final MappingLineConfiguration mappingLineConfiguration = getMappingLineConfigService()
                    .getMappingLineConfiguration(type.getCode());
            // A row is pre-checked when its attribute is unique or its qualifier is among the
            // import qualifiers configured for the type; with no configuration only uniqueness
            // counts.
            if (attributeDescriptor.getUnique()
                    || (mappingLineConfiguration != null && mappingLineConfiguration.getImportPropertiesQualifiers().contains(
                            pd.getQualifier()))) {
                lItem.setSelected(true);
            }
            lItem.setTooltiptext(pd.getQualifier());
            final Listcell qualifierCell = new Listcell();
            qualifierCell.setParent(lItem);
            qualifierCell.setLabel(descriptor.getName());
            final Listcell typeCell = new Listcell();
            typeCell.setParent(lItem);
            typeCell.setLabel(typeModel.getCode());
            // Called once the row is complete, passing the display name from the qualifier cell
            // rather than the qualifier itself.
            selectUsedItems(lItem, composedMappingLine, qualifierCell.getLabel());
        }
    }

    /**
     * Translators already present in the mapping as a TranslatorMappingLine with the same
     * qualifier are left out. The rest are pre-checked. A type without a mapping line
     * configuration offers no translators.
     */
    private void addTranslatorsToList(final Listbox lboxAttributeList, final ObjectType type, final MappingModel mapping) {
        // Without a mapping line configuration for the type no translator rows are added.
        final MappingLineConfiguration mappingLineConfiguration = getMappingLineConfigService().getMappingLineConfiguration(
                type.getCode());
        if (mappingLineConfiguration == null) {
            return;
        }
        final List<SpecialTranslator> specialTranslators = mappingLineConfiguration.getSpecialTranslators();
        for (final SpecialTranslator translator : specialTranslators) {
            if (!isTranslatorInMapping(translator, mapping)) {
                final Listitem lItem = new Listitem();
                lItem.setParent(lboxAttributeList);
                lItem.setPopup(translator.getQualifier());
                lItem.setAttribute(ITEM_DESCRIPTOR, translator);
                lItem.setTooltiptext(translator.getQualifier());
                final Listcell qualifierCell = new Listcell();
                qualifierCell.setParent(lItem);
                qualifierCell.setLabel(translator.getQualifier());
                final Listcell typeCell = new Listcell();
                typeCell.setParent(lItem);
                final String trans = translator.getTranslator();
                // Shows the text after the last dot: "x.y.MyTranslator" gives "MyTranslator"; with
                // no dot lastIndexOf returns -1, the start index is 0 and the whole string is
                // shown.
                typeCell.setLabel(trans.substring(trans.lastIndexOf('.') + 1));
                lItem.setSelected(true);
            }
        }
    }

    private boolean isTranslatorInMapping(final SpecialTranslator translator, final MappingModel mapping) {
        // Matches on qualifier only, across every entry of the mapping; StringUtils.equals treats
        // two null qualifiers as equal.
        for (final MappingLineModel line : mapping.getEntries()) {
            if (line instanceof TranslatorMappingLine
                    && StringUtils.equals(((TranslatorMappingLine) line).getTranslatorQualifier(), translator.getQualifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the user's choices: builds one new mapping line per checked row, then writes the
     * mode and creation type to the line before handing the lines to updateLines and notifying
     * listeners.
     */
    public void updateModel(final MappingListViewComponent mappingListView) {
        final List<MappingLineModel> lines = new ArrayList<MappingLineModel>();
        final Listbox attrListbox = getFentaTroMappingUtils().getListbox(getChildren(), ID_ATTRIBUTE_LISTBOX);
        final Iterator<Listitem> iterator = attrListbox.getSelectedItems().iterator();
        while (iterator.hasNext()) {
            final Listitem item = iterator.next();
            // Translator rows become translator mapping lines from qualifier and translator name;
            // every other row holds a PropertyDescriptor.
            if (item.getAttribute(ITEM_DESCRIPTOR) instanceof SpecialTranslator) {
                final SpecialTranslator translator = (SpecialTranslator) item.getAttribute(ITEM_DESCRIPTOR);
                final MappingLineModel mappingLine = getMappingLineService().generateTranslatorMappingLine(
                        translator.getQualifier(), translator.getTranslator());
                lines.add(mappingLine);
            } else {
                final PropertyDescriptor propertyDescriptor = (PropertyDescriptor) item.getAttribute(ITEM_DESCRIPTOR);
                final MappingLineModel mappingLine = getMappingLineService().generateMappingLine(propertyDescriptor);
                lines.add(mappingLine);
            }
        }
        // Lines are sorted before being merged and announced, so translator and attribute lines
        // end up in MappingLineComparator order rather than list order.
        Collections.sort(lines, new MappingLineComparator());
        if (isCreateSelected()) {
            composedMappingLine.setComposedAttribImportMode(ComposedAttribImportMode.CREATE);
        } else {
            composedMappingLine.setComposedAttribImportMode(ComposedAttribImportMode.SELECT);
        }
        final Listbox typeSelectBox = getFentaTroMappingUtils().getListbox(getChildren(), ID_TYPE_LISTBOX);
        // The creation type is updated only when a type entry is selected; otherwise it is left as
        // it was.
        if (typeSelectBox != null && typeSelectBox.getSelectedCount() > 0) {
            final ObjectType selectedType = (ObjectType) ((Listitem) typeSelectBox.getSelectedItems().iterator().next())
                    .getAttribute("target_basetypeselector_type");
            getMappingLineTypeService().updateCreationType(composedMappingLine, selectedType);
        }
        updateLines(lines, composedMappingLine, mappingListView);
        // The event carries the newly generated lines, fired after updateLines has run.
        mappingListView.getModel().fireEvent(new MappingLineAddedEvent(lines));
    }

    /**
     * Filter attributes.
     * 
     * @param source
     *            the source
     * @param create
     *            the create
     * @param mapping
     *            the mapping
     * @param type
     * @return the sets the
     */
    private Set<PropertyDescriptor> filterAttributesComposedConfiguration(final Set<PropertyDescriptor> source,
            final boolean create, final MappingModel mapping, final ObjectType type) {
        ItemAttributePropertyDescriptor iapd;
        // The TreeSet orders and deduplicates by PropertyComparator, so the contains check below
        // uses that comparator, not equals.
        final Set<PropertyDescriptor> sortedProperties = new TreeSet<PropertyDescriptor>(new PropertyComparator());
        // Configured extra qualifiers are added first and skip every filter rule below.
        final Collection<PropertyDescriptor> additionalUniqueProperties = getAdditionalUniquePropertyDescriptors(source, type);
        sortedProperties.addAll(additionalUniqueProperties);
        TypeModel typeModel;
        for (final PropertyDescriptor pd : source) {
            if (sortedProperties.contains(pd)) {
                continue;
            }
            if (!(pd instanceof ItemAttributePropertyDescriptor)) {
                continue;
            }
            iapd = (ItemAttributePropertyDescriptor) pd;
            typeModel = getMappingLineTypeService().getTypeModel(iapd);
            // Map-typed attributes are dropped unless localized. In select mode a non-unique
            // attribute is also dropped unless its type is CatalogVersion or
            // ClassificationSystemVersion. Example: a non-unique string attribute is left out
            // under select but kept under create.
            if ((getMappingLineTypeService().getTypeModel(iapd) instanceof MapTypeModel && !getMappingLineTypeService()
                    .isLocalizedType(iapd))
                    || (typeModel != null // NOPMD
                            && !create // NOPMD
                            && !getMappingLineTypeService().isUnique(iapd, type, true)
                            && !"CatalogVersion".equals(typeModel.getCode()) && !"ClassificationSystemVersion"
                                .equals(typeModel.getCode()))) {
                continue;
            }
            // True only when the mapping has a catalog version and isCatalogVersionOption is
            // false; then catalog version attributes are dropped, whatever the mode and
            // uniqueness.
            final boolean setCatalogVersion = mapping.getCatalogVersion() == null ? false : !mapping.isCatalogVersionOption();
            if (typeModel != null
                    && ("CatalogVersion".equals(typeModel.getCode()) || "ClassificationSystemVersion".equals(typeModel.getCode()))
                    && setCatalogVersion) {
                continue;
            }
            sortedProperties.add(iapd);
        }
        return sortedProperties;
    }

    /**
     * Gets the additional unique property descriptors for the given type.
     * 
     * @param source
     *            the source
     * @param type
     *            the type
     * @return the Collection<PropertyDescriptor>
     */
    protected Collection<PropertyDescriptor> getAdditionalUniquePropertyDescriptors(final Set<PropertyDescriptor> source,
            final ObjectType type) {
        // For a type with code T the key is the prefix followed by T.
        final String additionalUniqueSetting = new StringBuilder(MAPPING_LINE_ADDITIONAL_UNIQUE_ATTRIBUTES_PREFIX).append(
                type.getCode()).toString();
        final String parameter = getPlatformParameter(additionalUniqueSetting);
        if (StringUtils.isNotBlank(parameter)) {
            // The value is split on commas without trimming, so "code, name" yields " name", which
            // does not match a qualifier "name".
            final List<String> qualifiers = Arrays.asList(parameter.split(","));
            final Collection<PropertyDescriptor> additionalUniqueDescriptors = new ArrayList<PropertyDescriptor>(qualifiers.size());
            for (final PropertyDescriptor descriptor : source) {
                if (descriptor instanceof ItemAttributePropertyDescriptor
                        && qualifiers.contains(((ItemAttributePropertyDescriptor) descriptor).getAttributeQualifier())) {
                    additionalUniqueDescriptors.add(descriptor);
                }
            }
            return additionalUniqueDescriptors;
        }
        // A blank or absent setting adds no extra attributes.
        return Collections.emptyList();
    }

    /**
     * Gets the platform parameter.
     * 
     * @param additionalUniqueSetting
     *            the additional unique setting
     * @return the platform parameter
     */
    protected String getPlatformParameter(final String additionalUniqueSetting) {
        // Reads the platform configuration; being protected, it can be overridden to supply values
        // another way.
        return Config.getParameter(additionalUniqueSetting);
    }

    /**
     * Gets the import cockpit mapping utils.
     * 
     * @return the fentaTroMappingUtils
     */
    public FentaTroMappingUtils getFentaTroMappingUtils() {
        // The bean is fetched from the Spring context on first use and kept for later calls.
        if (fentaTroMappingUtils == null) {
            fentaTroMappingUtils = (FentaTroMappingUtils) SpringUtil.getBean("fentaTroMappingUtils");
        }
        return fentaTroMappingUtils;
    }
}
