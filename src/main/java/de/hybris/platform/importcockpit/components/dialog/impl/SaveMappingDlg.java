/*
 * Opens a dialog for saving a mapping, either as a plain save or as save-as, and reports the
 * outcome. createWindow picks the title by the saveAs flag, loads the ZUL template, stores the
 * flag, the mapping and the browser model, then calls initialize, which builds a
 * DefaultSaveMappingComponent from all three and inserts it above the template's children. On OK
 * the component writes its input into the model; on success the browser model fires a
 * MappingSavedEvent, and on a ModelSavingException the user sees a message instead. Cancel does
 * nothing.
 */
package de.hybris.platform.importcockpit.components.dialog.impl;

import de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl.DefaultSaveMappingComponent;
import de.hybris.platform.importcockpit.events.impl.MappingSavedEvent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;
import de.hybris.platform.servicelayer.exceptions.ModelSavingException;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.impl.MessageboxDlg;

public class SaveMappingDlg extends MessageboxDlg implements EventListener
{

    private static final Logger LOG = Logger.getLogger(SaveMappingDlg.class);


    private static final String TEMPLATE = "/fentatro/mappingSaveWindow.zul";

    /**
     * Handed to the save component in initialize, where it selects between save and save-as
     * behaviour.
     */
    private transient boolean saveAs = false;

    /**
     * Built in initialize and used by onEvent; null before initialize has run.
     */
    private transient DefaultSaveMappingComponent mappingSaveComponent;


    private transient MappingModel mapping;

    /**
     * Receives the MappingSavedEvent after a save succeeds.
     */
    private transient MappingBrowserModel browserModel;



    /**
     * Creates a new <tt>SaveMappingDlg</tt>.
     */
    public static SaveMappingDlg createWindow(final MappingModel mapping, final MappingBrowserModel mappingBrowserModel,
            final boolean saveAs)
    {
        final Map params = new HashMap();
        params.put("message", null);
        // Only the title depends on the flag here; the flag itself reaches the component through
        // initialize.
        if (saveAs)
        {
            params.put("title", Labels.getLabel("fentatro.mapping.saveasmapping.title"));
        }
        else
        {
            params.put("title", Labels.getLabel("fentatro.mapping.savemapping.title"));
        }
        params.put("icon", null);
        params.put("buttons", Integer.valueOf(MessageboxDlg.OK | MessageboxDlg.CANCEL));
        params.put("OK", Integer.valueOf(MessageboxDlg.OK));
        params.put("CANCEL", Integer.valueOf(MessageboxDlg.CANCEL));
        final SaveMappingDlg dlg = (SaveMappingDlg) Executions.createComponents(TEMPLATE, null, params);
        // The flag is read by initialize, so it has to be stored before dlg.initialize runs below.
        dlg.saveAs = saveAs;
        // The mapping and browser model are likewise read by initialize, so they must be set
        // before it.
        dlg.setMapping(mapping);
        dlg.setBrowserModel(mappingBrowserModel);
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
        // Create the save component for this dialog box.
        mappingSaveComponent = new DefaultSaveMappingComponent(mapping, browserModel, saveAs);
        insertBefore(mappingSaveComponent, getFirstChild());// insert as first child
    }

    public void setMapping(final MappingModel mapping)
    {
        this.mapping = mapping;
    }

    public void setBrowserModel(final MappingBrowserModel browserModel)
    {
        this.browserModel = browserModel;
    }

    /**
     * Declares InterruptedException because the error path calls Messagebox.show.
     */
    @Override
    public void onEvent(final Event event) throws InterruptedException
    {
        if ("onOK".equals(event.getName()))
        {
            try
            {
                // A ModelSavingException is logged and reported to the user with the label for a
                // non-unique code instead of being propagated, and no saved event is fired.
                mappingSaveComponent.updateModel();
            }
            catch (final ModelSavingException e)
            {
                SaveMappingDlg.LOG.error(e);
                Messagebox.show(Labels.getLabel("importcockpitmapping.save.error.codenotunique.message"),
                        Labels.getLabel("importcockpitmapping.save.error.codenotunique.title"), Messagebox.OK,
                        Messagebox.EXCLAMATION);
                return;
            }
            // Reached only when updateModel returned normally, so listeners hear only of completed
            // saves.
            browserModel.fireEvent(new MappingSavedEvent(this));
        }
    }
}
