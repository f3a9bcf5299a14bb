/*
 * Opens a dialog for editing one localized mapping line and writes the edits back when the user
 * presses OK. createWindow loads the ZUL template, stores the line and the mapping list view
 * through private setters, then calls initialize, which builds a
 * LocalizedTypeMappingLineConfigComponent from both and inserts it above the template's children.
 * The dialog listens to its own events; Cancel does nothing, so the line is left as it was.
 */
package de.hybris.platform.importcockpit.components.dialog.impl;

import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.LocalizedTypeMappingLineConfigComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.impl.MessageboxDlg;

public class LocalizedMappingConfigureDlg extends MessageboxDlg implements EventListener
{
	private static final String TEMPL = "/fentatro/mappingLanguagesConfigureWindow.zul";

	private transient LocalizedTypeMapping line = null;
	/**
	 * Created in initialize and kept so onEvent can ask it to update the model; null until then.
	 */
	private transient LocalizedTypeMappingLineConfigComponent locMappingConfigurer;

	private transient MappingListViewComponent currentMappingListView = null;

	/**
	 * Creates a new <tt>LocalizedMappingConfigureDlg</tt>.
	 */
	public static LocalizedMappingConfigureDlg createWindow(final LocalizedTypeMapping line,
			final MappingListViewComponent mappingListView)
	{
		final Map params = new HashMap();
		params.put("message", null);
		params.put("title", Labels.getLabel("fentatro.mapping.configurecomposed.title"));
		params.put("icon", null);
		params.put("buttons", Integer.valueOf(MessageboxDlg.OK | MessageboxDlg.CANCEL));
		params.put("OK", Integer.valueOf(MessageboxDlg.OK));
		params.put("CANCEL", Integer.valueOf(MessageboxDlg.CANCEL));
		final LocalizedMappingConfigureDlg dlg = (LocalizedMappingConfigureDlg) Executions.createComponents(TEMPL, null,
				params);
		// Both setters must run before initialize, because the component is built from these two
		// fields.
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
		// Create the configuration component for this dialog box.
		this.locMappingConfigurer = new LocalizedTypeMappingLineConfigComponent(this.line, this.currentMappingListView);
		insertBefore(locMappingConfigurer, getFirstChild());// insert as first child
	}

	private void setLine(final LocalizedTypeMapping line)
	{
		this.line = line;
	}

	private void setMappingListView(final MappingListViewComponent mappingListView)
	{
		this.currentMappingListView = mappingListView;
	}

	@Override
	public void onEvent(Event event)
	{
		// Only OK applies the edits held by the component; any other event is ignored.
		if ("onOK".equals(event.getName()))
		{
			this.locMappingConfigurer.updateModel();
		}
	}
}
