/*
 * Opens a dialog that shows a configuration component for one composed-type mapping line and, on
 * OK, applies the edits through the mapping list view. createWindow builds the dialog from a ZUL
 * template, stores the line and the view, and calls initialize, which places a
 * ComposedTypeMappingLineConfigComponent built for the line above the template's children. The
 * dialog is its own listener; only onOK does anything, and Cancel leaves the line unchanged.
 */
package de.hybris.platform.importcockpit.components.dialog.impl;

import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.ComposedTypeMappingLineConfigComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.impl.MessageboxDlg;

public class ComposedMappingConfigureDlg extends MessageboxDlg implements EventListener {

    private static final String TEMPL = "/fentatro/mappingConfigureWindow.zul";
    /**
     * Must be set before initialize, because the config component is built from it there.
     */
    private transient ComposedTypeMappingLine line;

    private transient MappingListViewComponent currentMappingListView;


    /**
     * Creates a new <tt>ComposedMappingConfigureDlg</tt>.
     */
    public static ComposedMappingConfigureDlg createWindow(final ComposedTypeMappingLine line,
            final MappingListViewComponent mappingListView) {
        final Map params = new HashMap();
        params.put("message", null);
        params.put("title", Labels.getLabel("fentatro.mapping.configurecomposed.title"));
        params.put("icon", null);
        params.put("buttons", Integer.valueOf(MessageboxDlg.OK | MessageboxDlg.CANCEL));
        params.put("OK", Integer.valueOf(MessageboxDlg.OK));
        params.put("CANCEL", Integer.valueOf(MessageboxDlg.CANCEL));
        final ComposedMappingConfigureDlg dlg = (ComposedMappingConfigureDlg) Executions.createComponents(TEMPL, null,
                params);
        // Both setters run before initialize; the view is not needed until OK is pressed.
        dlg.setLine(line);
        dlg.setMappingListView(mappingListView);
        dlg.setButtons(MessageboxDlg.OK | MessageboxDlg.CANCEL);
        dlg.setEventListener(dlg);
        dlg.setFocus(MessageboxDlg.CANCEL);
        dlg.initialize();
        return dlg;
    }

    /**
     * Initializes anything within this dialog box.
     */
    private void initialize()
    {
        insertBefore(new ComposedTypeMappingLineConfigComponent(line), getFirstChild());
    }

    /**
     * Sets the mapping line configured by this dialog.
     */
    private void setLine(final ComposedTypeMappingLine line)
    {
        this.line = line;
    }

    public void setMappingListView(final MappingListViewComponent mappingListView)
    {
        currentMappingListView = mappingListView;
    }

    @Override
    public void onEvent(Event event) throws Exception
    {
        // Before the component writes back, the view saves its open state and moves focus to this
        // line; the event target's first child is taken to be the component that initialize
        // inserted.
        if ("onOK".equals(event.getName()))
        {
            currentMappingListView.saveOpen(null);
            currentMappingListView.changeFocusedMappingLine(null, line);
            ((ComposedTypeMappingLineConfigComponent) event.getTarget().getFirstChild())
                    .updateModel(currentMappingListView);
        }
    }

}
