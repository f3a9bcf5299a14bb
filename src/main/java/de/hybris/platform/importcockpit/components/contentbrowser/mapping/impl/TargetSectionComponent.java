/*
 * Builds the target side of a mapping view: a group box whose list shows the special translators
 * and attributes of the mapping's base type that are not mapped yet, each draggable into the
 * mapping. The list is rebuilt when the section view is created, on update(), and on
 * mapping-line-removed, target-attribute-dropped, target-type-changed and mapping-loaded events. A
 * rebuild skips already mapped attributes, non-localized map attributes and blacklisted
 * qualifiers, except a blacklisted catalog version attribute when the mapping enables that option.
 * It also styles unique and mandatory attributes. The component registers as an event acceptor
 * with the perspective in the constructor and with the browser model in initialize(), and leaves
 * the browser model when the desktop is removed.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.components.AdvancedGroupbox;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.DesktopRemovalAwareComponent;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.MapTypeModel;
import de.hybris.platform.importcockpit.components.contentbrowser.AbstractGroupBoxBrowserSectionComponent;
import de.hybris.platform.importcockpit.components.contentbrowser.util.FentaTroMappingUtils;
import de.hybris.platform.importcockpit.components.contentbrowser.util.PropertyComparator;
import de.hybris.platform.importcockpit.events.impl.MappingLineRemovedEvent;
import de.hybris.platform.importcockpit.events.impl.MappingLoadedEvent;
import de.hybris.platform.importcockpit.events.impl.TargetAttributeDroppedEvent;
import de.hybris.platform.importcockpit.events.impl.TargetTypeChangedEvent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.TargetsConfiguration;
import de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline.SpecialTranslator;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;

public class TargetSectionComponent extends AbstractGroupBoxBrowserSectionComponent implements CockpitEventAcceptor, DesktopRemovalAwareComponent {
    /**
     * Style class for attributes that are unique on the type or listed as import properties in the
     * mapping line configuration.
     */
    public static final String SCLASS_UNIQUE = "unique";
    public static final String SCLASS_NOT_OPTIONAL = "notoptional";
    private static final Logger LOG = Logger.getLogger(TargetSectionComponent.class);
    /**
     * Each service field starts out null unless its setter was called, and its getter then fetches
     * the bean from Spring by name on first use.
     */
    private transient MappingLineConfigService mappingLineConfigService;
    private transient MappingLineTypeService mappingLineTypeService;
    /**
     * Stays null until createSectionView runs, so updateAttributeList and every event that
     * triggers it depend on the view having been created first.
     */
    private Listbox attributeSelectorListBox;
    private transient FentaTroMappingUtils fentaTroMappingUtils;

    /**
     * Registration needs a current UI session; without one, only a warning is logged and this
     * section receives no perspective events.
     */
    public TargetSectionComponent(BrowserSectionModel sectionModel) {
        super(sectionModel);
        UISession currentSession = UISessionUtils.getCurrentSession();
        if (currentSession != null) {
            currentSession.getCurrentPerspective().addCockpitEventAcceptor(this);
        } else {
            LOG.warn("Current session is null.");
        }
    }

    /**
     * A value injected through the setter wins, because the Spring lookup by the name
     * "mappingLineConfigService" happens only while the field is null.
     */
    protected MappingLineConfigService getMappingLineConfigService() {
        if (mappingLineConfigService == null) {
            mappingLineConfigService = (MappingLineConfigService) SpringUtil.getBean("mappingLineConfigService");
        }
        return mappingLineConfigService;
    }

    @Required
    public void setMappingLineConfigService(MappingLineConfigService mappingLineConfigService) {
        this.mappingLineConfigService = mappingLineConfigService;
    }

    protected MappingLineTypeService getMappingLineTypeService() {
        if (mappingLineTypeService == null) {
            mappingLineTypeService = (MappingLineTypeService) SpringUtil.getBean("mappingLineTypeService");
        }
        return mappingLineTypeService;
    }

    @Required
    public void setMappingLineTypeService(MappingLineTypeService mappingLineTypeService) {
        this.mappingLineTypeService = mappingLineTypeService;
    }

    /**
     * Every method that reads the mapping goes through this check, so a section built on any other
     * model type fails with IllegalStateException instead of a ClassCastException.
     */
    public MappingBrowserModel getBrowserModel() {
        if (!(getModel() instanceof MappingBrowserModel)) {
            throw new IllegalStateException("Target section component model was not initialized correctly");
        }
        return (MappingBrowserModel) getModel();
    }

    /**
     * Registers with the browser model even when the superclass initialization reports failure,
     * and passes that result through unchanged.
     */
    public boolean initialize() {
        boolean success = super.initialize();
        this.getBrowserModel().addCockpitEventAcceptor(this);
        return success;
    }

    /**
     * Reads the base type without a null check, so the mapping must already have a base type when
     * the view is built.
     */
    protected AdvancedGroupbox createSectionView() {
        this.setSectionGroupBox(new AdvancedGroupbox());
        this.getSectionGroupBox().setClosable(false);
        this.getSectionGroupBox().setOpen(true);
        UITools.modifySClass(this.getSectionGroupBox(), "browserSectionContent", true);
        ComposedTypeModel baseTypeModel = this.getBrowserModel().getMapping().getBaseTypeModel();
        // With no display name the label falls back to the bracketed code, so a type coded Product
        // is labelled "[Product]".
        if (baseTypeModel.getName() != null) {
            this.getSectionGroupBox().setLabel(baseTypeModel.getName());
        } else {
            this.getSectionGroupBox().setLabel("[" + baseTypeModel.getCode() + "]");
        }

        this.attributeSelectorListBox = new Listbox();
        this.attributeSelectorListBox.setParent(this.getSectionGroupBox());
        this.attributeSelectorListBox.setMold("default");
        this.updateAttributeList();
        return this.getSectionGroupBox();
    }

    /**
     * Clearing the children before refilling keeps repeated rebuilds from adding duplicate items.
     * If the type service knows no type for the base type code, the list stays empty.
     */
    private void updateAttributeList() {
        ObjectType selectedType = UISessionUtils.getCurrentSession().getTypeService().getObjectType(this.getBrowserModel().getMapping().getBaseTypeModel().getCode());
        this.attributeSelectorListBox.getChildren().clear();
        if (selectedType != null) {
            this.fillAttributeList(this.attributeSelectorListBox, selectedType);
        }

    }

    /**
     * Translators are added first, then attributes in PropertyComparator order. Because a TreeSet
     * is used, descriptors that the comparator judges equal collapse into one list entry.
     */
    private void fillAttributeList(Listbox attributeListBox, ObjectType type) {
        String typeCode = type.getCode();
        TargetsConfiguration targetsConfiguration = this.getMappingLineConfigService().getTargetsConfiguration();
        MappingLineConfiguration mappingLineConfiguration = this.getMappingLineConfigService().
                getMappingLineConfiguration(typeCode);
        this.addTranslatorsToList(attributeListBox, mappingLineConfiguration);
        List<String> importProperties = mappingLineConfiguration.getImportPropertiesQualifiers();
        List<String> blackListQualifiers = targetsConfiguration.getAttributesBlackListQualifiers();
        TreeSet<PropertyDescriptor> sortedProperties = new TreeSet(new PropertyComparator());
        sortedProperties.addAll(type.getPropertyDescriptors());
        Iterator iterator = sortedProperties.iterator();

        while (iterator.hasNext()) {
            PropertyDescriptor propertyDescriptor = (PropertyDescriptor) iterator.next();
            if (!this.isMapNotLocalizedType(propertyDescriptor) && !this.isAttributeInMapping(propertyDescriptor)) {
                String qualifier = propertyDescriptor.getQualifier();
                // A blacklisted qualifier is listed only when it names the catalog version
                // attribute and the mapping has the catalog version option switched on.
                if (blackListQualifiers.contains(qualifier) && !this.isAllowedCatalogVersionAttribute(qualifier)) {
                    continue;
                }

                Listitem listItem = new Listitem();
                listItem.setParent(attributeListBox);

                String propertyDescriptorName = propertyDescriptor.getName();
                // Nameless attributes show their bracketed qualifier, or "[null]" when the
                // descriptor carries no attribute descriptor.
                if (propertyDescriptorName == null) {
                    AttributeDescriptorModel descriptor = this.extractAttributeDescriptor(propertyDescriptor);
                    listItem.setLabel("[" + (descriptor == null ? "null" : descriptor.getQualifier()) + "]");
                } else {
                    listItem.setLabel(propertyDescriptorName);
                }

                // The drop handler reads these two attributes to learn which type and qualifier
                // the dragged item stands for.
                listItem.setDraggable("dnd_dragid");
                listItem.setAttribute("targetDragSourceType", typeCode);
                listItem.setAttribute("targetDragSourceAttribute", qualifier);

                // Only item attributes carry uniqueness and optionality, so other descriptors
                // never get a style class.
                if (propertyDescriptor instanceof ItemAttributePropertyDescriptor) {
                    AttributeDescriptorModel attributeDescriptorModel = this.extractAttributeDescriptor(propertyDescriptor);

                    if (attributeDescriptorModel != null) {
                        // Unique attributes and configured import properties get the unique style.
                        if (attributeDescriptorModel.getUnique() || importProperties.contains(propertyDescriptor.getQualifier())) {
                            listItem.setSclass(SCLASS_UNIQUE);

                            // Mandatory attributes get the not-optional style.
                        } else if (!attributeDescriptorModel.getOptional()) {
                            listItem.setClass(SCLASS_NOT_OPTIONAL);
                        }
                    }
                }

                // The tooltip always shows the raw qualifier, even when the label shows a
                // localized name.
                listItem.setTooltiptext(propertyDescriptor.getQualifier());
            }
        }
    }

    /**
     * Returns true only when a mapping exists, its catalog version option is on, the base type has
     * a catalog version attribute, and the part of the qualifier after its last dot equals that
     * attribute's qualifier. For example, "Product.catalogVersion" is compared as
     * "catalogVersion", while a qualifier without a dot is compared whole.
     */
    protected boolean isAllowedCatalogVersionAttribute(String qualifier) {
        MappingModel mapping = this.getBrowserModel().getMapping();
        if (mapping == null || !mapping.isCatalogVersionOption()) {
            return false;
        }

        AttributeDescriptorModel cvAttribute = mapping.getBaseTypeModel().getCatalogVersionAttribute();
        if (cvAttribute == null) {
            return false;
        }

        String cvAttributeQualifier = cvAttribute.getQualifier();
        int indexOfDot = qualifier.lastIndexOf('.');
        return StringUtils.equals((indexOfDot != -1) ? qualifier.substring(indexOfDot + 1) : qualifier, cvAttributeQualifier);
    }

    /**
     * Returns null for every descriptor that is not an item attribute descriptor.
     */
    private AttributeDescriptorModel extractAttributeDescriptor(PropertyDescriptor propertyDescriptor) {
        AttributeDescriptorModel attributeDescriptorModel = null;
        if (propertyDescriptor instanceof ItemAttributePropertyDescriptor) {
            attributeDescriptorModel = ((ItemAttributePropertyDescriptor) propertyDescriptor).getFirstAttributeDescriptor();
        }

        return attributeDescriptorModel;
    }

    /**
     * For translator items, the type attribute holds the translator's qualifier and the attribute
     * slot holds its translator value, unlike attribute items. A translator that already appears
     * in the mapping gets no item.
     */
    private void addTranslatorsToList(Listbox listBoxAttributeList, MappingLineConfiguration mappingLineConfiguration) {
        List<SpecialTranslator> specialTranslators = mappingLineConfiguration.getSpecialTranslators();
        Iterator iterator = specialTranslators.iterator();

        while (iterator.hasNext()) {
            SpecialTranslator translator = (SpecialTranslator) iterator.next();
            if (!this.isTranslatorInMapping(translator)) {
                Listitem listItem = new Listitem();
                listItem.setParent(listBoxAttributeList);
                listItem.setLabel(translator.getQualifier());
                listItem.setDraggable("dnd_dragid");
                listItem.setAttribute("targetDragSourceType", translator.getQualifier());
                listItem.setAttribute("targetDragSourceAttribute", translator.getTranslator());
            }
        }

    }

    /**
     * True only for item attributes whose type model is a map and which are not localized, so
     * localized map attributes still appear in the list.
     */
    private boolean isMapNotLocalizedType(PropertyDescriptor descriptor) {
        return descriptor instanceof ItemAttributePropertyDescriptor &&
                this.getMappingLineTypeService().getTypeModel((ItemAttributePropertyDescriptor) descriptor) instanceof MapTypeModel &&
                !this.getMappingLineTypeService().isLocalizedType((ItemAttributePropertyDescriptor) descriptor);
    }

    /**
     * A linear scan over the mapping entries with null-safe qualifier comparison. It returns false
     * for a mapping with no entries and true at the first line whose qualifier matches.
     */
    private boolean isAttributeInMapping(PropertyDescriptor propertyDescriptor) {
        String descriptorQualifier = propertyDescriptor.getQualifier();
        MappingModel mapping = this.getBrowserModel().getMapping();
        Iterator iterator = mapping.getEntries().iterator();

        MappingLineModel line;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            line = (MappingLineModel) iterator.next();
        } while (!StringUtils.equals(line.getPropDescriptorQualifier(), descriptorQualifier));

        return true;
    }

    /**
     * The loop stops with true on a translator line with the same qualifier, or on any attribute
     * collection line at all. So while the mapping holds such a line, no translator is offered.
     */
    private boolean isTranslatorInMapping(SpecialTranslator translator) {
        MappingModel mapping = this.getBrowserModel().getMapping();
        Iterator iterator = mapping.getEntries().iterator();

        MappingLineModel line;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            line = (MappingLineModel) iterator.next();
        } while ((!(line instanceof TranslatorMappingLine) || !StringUtils.equals(((TranslatorMappingLine) line).
                getTranslatorQualifier(), translator.getQualifier())) && !(line instanceof AttributeCollectionMappingLine));

        return true;
    }

    /**
     * No-op, because this section lists target attributes and does not track active or selected
     * items.
     */
    public void setActiveItem(TypedObject item) {
    }

    /**
     * Rebuilds the attribute list and reports success in every case.
     */
    public boolean update() {
        this.updateAttributeList();
        return true;
    }

    public void updateActiveItems() {
    }

    public void updateItem(TypedObject item, Set<PropertyDescriptor> modifiedProperties) {
    }

    public void updateSelectedItems() {
    }

    /**
     * Only the browser model registration is removed here; the perspective registration made in
     * the constructor is left in place.
     */
    public void desktopRemoved(Desktop desktop) {
        LOG.debug("Desktop was removed! Cleaning up...");
        this.getBrowserModel().removeCockpitEventAcceptor(this);
    }

    /**
     * The three listed event types rebuild the list directly and log at debug level. A
     * MappingLoadedEvent goes through update(), which also only rebuilds the list. Every other
     * event is ignored.
     */
    public void onCockpitEvent(CockpitEvent event) {
        if (!(event instanceof MappingLineRemovedEvent) && !(event instanceof TargetAttributeDroppedEvent) && !(event instanceof TargetTypeChangedEvent)) {
            if (event instanceof MappingLoadedEvent) {
                this.update();
            }
        } else {
            LOG.debug("event of type \'" + event.getClass().getSimpleName() + "\' to be handled by " + this.getClass().getSimpleName());
            this.updateAttributeList();
        }

    }

    /**
     * Looks up the "fentaTroMappingUtils" bean on first call and caches it in the transient field.
     */
    public FentaTroMappingUtils getFentaTroMappingUtils() {
        if (fentaTroMappingUtils == null) {
            fentaTroMappingUtils = (FentaTroMappingUtils) SpringUtil.getBean("fentaTroMappingUtils");
        }

        return fentaTroMappingUtils;
    }
}
