/*
 * Extends the default mapping line component for lines whose value is an item of a composed type.
 * It puts a configure button and a splitter in front of the inherited actions; clicking the button
 * opens a modal composed-mapping dialog for the line. It also builds the value editor from the
 * mapping line configuration of the mapping's base type. When that editor reports a new item, the
 * listener regenerates the line's sub-mapping lines and fires an added event on the list view's
 * model. The inherited fields valueBox and valueCell carry the editor view between creation and
 * display.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.ReferenceUIEditor;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.referenceeditor.simple.impl.DefaultSimpleReferenceUIEditor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.components.dialog.impl.ComposedMappingConfigureDlg;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.SuspendNotAllowedException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Image;

/**
 * A composed type mapping line is a mapping line which refers to an item type which may but does not necessarily have
 * references.
 */
public class ComposedTypeMappingLineComponent extends DefaultMappingLineComponent
{
    private static final String EDIT_PENCIL_ICON = "/cockpit/css/images/icon_func_edit_available.png";

    private static final Logger LOG = Logger.getLogger(ComposedTypeMappingLineComponent.class);


    /**
     * Inserting at indexes 0 and 1 places the configure button and then the splitter ahead of
     * every action from the superclass, so the list returned by super must be mutable. The button
     * is bound to the inherited mappingLineModel field.
     */
    @Override
    protected List<HtmlBasedComponent> getActions(final MappingListViewComponent mappingListView)
    {
        final List<HtmlBasedComponent> result = super.getActions(mappingListView);
        // add configure button
        final Image configButton = new Image(EDIT_PENCIL_ICON);
        result.add(0, configButton);

        final Image splitter = new Image("/cockpit/images/splitter_grey.gif");
        splitter.setSclass("actionsSplitter");
        result.add(1, splitter);

        configButton.setTooltiptext(Labels.getLabel("fentatro.mapping.line.action.configure"));
        addClickHandlerConfigure(configButton, mappingLineModel, mappingListView);

        return result;
    }

    /**
     * The line is stored as an attribute on the button, and the listener reads it back from the
     * event target instead of using the captured parameter, so whatever component fires the click
     * must carry that attribute.
     */
    private void addClickHandlerConfigure(final HtmlBasedComponent configButton, final MappingLineModel line,
                                          final MappingListViewComponent mappingListView)
    {
        configButton.setAttribute("onclick_actioncolumn_configure", line);
        configButton.addEventListener("onClick", new EventListener()
        {
            @Override
            public void onEvent(final Event event) throws InterruptedException, SuspendNotAllowedException
            {
                // A click whose target is missing or lacks a MappingLineModel attribute throws
                // IllegalArgumentException. The dialog factory takes a ComposedTypeMappingLine, so
                // the stored line must be of that type.
                if (event.getTarget() != null
                        && event.getTarget().getAttribute("onclick_actioncolumn_configure") instanceof MappingLineModel)
                {
                    final MappingLineModel line = (MappingLineModel)event.getTarget().getAttribute(
                            "onclick_actioncolumn_configure");

                    final ComposedMappingConfigureDlg win = ComposedMappingConfigureDlg.createWindow(
                            (ComposedTypeMappingLine)line, mappingListView);
                    // The window is attached to the root of the button's component tree before
                    // doModal, so it opens over the whole page.
                    win.setParent(configButton.getRoot());
                    win.doModal();
                }
                else
                {
                    throw new IllegalArgumentException("invalid event");
                }
            }
        });
    }

    /**
     * The configuration is looked up under the key "mappingLine" for the object template of the
     * mapping's base type. If it is missing, or the line has no property qualifier, the
     * descriptor, editor code and parameters all stay null and are still passed to EditorHelper.
     */
    @Override
    protected void createValueEditor(final MappingLineModel line, final MappingListViewComponent mappingListView)
    {
        final TypeService typeService = UISessionUtils.getCurrentSession().getTypeService();
        String editorCode = null;
        Map<String, String> editorParams = null;
        PropertyDescriptor propertyDescriptor = null;
        final String propertyQualifier = line.getPropDescriptorQualifier();
        final MappingLineConfiguration mappingLineConfiguration = UISessionUtils.getCurrentSession()
                .getUiConfigurationService()
                .getComponentConfiguration(
                        typeService.getObjectTemplate(line.getMapping().getBaseTypeModel().getCode()),
                        "mappingLine", MappingLineConfiguration.class);

        if (mappingLineConfiguration == null)
        {
            LOG.error("no mapping line configuration available.");
        }
        else
        {
            if (propertyQualifier != null)
            {
                propertyDescriptor = typeService.getPropertyDescriptor(propertyQualifier);
                editorCode = mappingLineConfiguration.getEditorCode(propertyQualifier);
                editorParams = mappingLineConfiguration.getParameterMap(propertyQualifier);
            }
        }
        final UIEditor uiEditor = EditorHelper.getUIEditor(propertyDescriptor, editorCode);
        // Setting the root type from the property's value type makes the reference editor search
        // only items of that type.
        if (uiEditor instanceof ReferenceUIEditor)
        {
            final String valueTypeCode = typeService.getValueTypeCode(propertyDescriptor);
            ((ReferenceUIEditor)uiEditor).setRootType(typeService.getObjectType(valueTypeCode));
        }
        // Only simple reference editors get a view component here; for any other editor, valueBox
        // keeps whatever it already held.
        if (uiEditor instanceof DefaultSimpleReferenceUIEditor)
        {
            createValueBoxViewComponent(uiEditor, line, editorParams, mappingListView);
        }
        // When valueBox is null, nothing is added to the cell.
        if (valueBox != null)
        {
            valueBox.setParent(valueCell);
            valueBox.setVisible(true);
        }
    }

    @SuppressWarnings("unchecked")
    private void createValueBoxViewComponent(final UIEditor uiEditor, final MappingLineModel line,
                                             final Map<String, String> editorParams, final MappingListViewComponent mappingListView)
    {
        // The view starts with no initial value, and an empty map stands in when no editor
        // parameters were configured.
        valueBox = uiEditor.createViewComponent(null, (editorParams == null) ? Collections.EMPTY_MAP : editorParams,
                new EditorListener()
                {
                    @Override
                    public void valueChanged(final Object value)
                    {
                        // The single value is wrapped in a list because unwrapItems works on
                        // collections. If unwrapping yields nothing, the change is ignored.
                        final List valueList = new ArrayList();
                        valueList.add(value);
                        final List<ItemModel> unwrappedItems = getCockpitTypeService().unwrapItems(valueList);
                        if (CollectionUtils.isNotEmpty(unwrappedItems))
                        {
                            final ItemModel newValueModel = unwrappedItems.get(0);
                            final ComposedTypeModel composedTypeModel = getTypeService().getComposedTypeForClass(
                                    newValueModel.getClass());
                            // If the chosen item's type has unique attributes, the existing child
                            // lines are cleared first, so the regenerated sub-lines replace them.
                            // Otherwise the new lines are generated next to the existing ones.
                            final Set<String> uniqueAttributes = getTypeService().getUniqueAttributes(composedTypeModel.getCode());
                            if (CollectionUtils.isNotEmpty(uniqueAttributes))
                            {
                                line.getChildren().clear();
                            }
                            // The event is fired only when the service reports that at least one
                            // line was added. Its source is this listener object, not the
                            // component.
                            final boolean newLineAdded = getMappingLineService().generateMappedSubMappingLines(line, unwrappedItems);
                            if (newLineAdded)
                            {
                                mappingListView.getModel().fireEvent(new MappingLineAddedEvent(this));
                            }
                        }
                    }

                    // Editor actions have no effect on this line.
                    @Override
                    public void actionPerformed(final String actionCode)
                    {
                        // not supported
                    }
                });
    }

}
