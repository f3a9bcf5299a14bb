/*
 * Opens a dialog for editing one localized translator mapping line and applies the changes when OK
 * is pressed. createWindow loads the ZUL template, stores the line and the mapping list view, and
 * then calls initialize, which creates a LocalizedTranslatorMappingLineConfigComponent from them
 * and puts it before the template's first child. Since the dialog is its own listener, onEvent
 * reacts only to onOK; cancelling leaves the line untouched.
 */
package de.hybris.platform.importcockpit.components.dialog.impl;

import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.LocalizedTranslatorMappingLineConfigComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.impl.MessageboxDlg;

public class LocalizedTranslatorMappingConfigureDlg extends MessageboxDlg implements EventListener
{
	private static final String TEMPL = "/fentatro/localizedMappingLanguagesConfigureWindow.zul";

	private transient LocalizedTranslatorMapping line;


	/**
	 * Assigned in initialize and used by onEvent to write the edits back; null before initialize
	 * runs.
	 */
	private transient LocalizedTranslatorMappingLineConfigComponent locMappingConfigurer;

	private transient MappingListViewComponent currentMappingListView;

	/**
	 * Creates a new <tt>LocalizedTranslatorMappingConfigureDlg</tt>.
	 */
	public static LocalizedTranslatorMappingConfigureDlg createWindow(final LocalizedTranslatorMapping line,
			final MappingListViewComponent mappingListView)
	{
		final Map params = new HashMap();
		params.put("message", null);
		params.put("title", Labels.getLabel("fentatro.mapping.configurecomposed.title"));
		params.put("icon", null);
		params.put("buttons", Integer.valueOf(MessageboxDlg.OK | MessageboxDlg.CANCEL));
		params.put("OK", Integer.valueOf(MessageboxDlg.OK));
		params.put("CANCEL", Integer.valueOf(MessageboxDlg.CANCEL));
		final LocalizedTranslatorMappingConfigureDlg dlg = (LocalizedTranslatorMappingConfigureDlg) Executions
				.createComponents(TEMPL, null, params);
		// The line and view have to be stored before initialize, which hands both to the config
		// component.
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
		locMappingConfigurer = new LocalizedTranslatorMappingLineConfigComponent(line, currentMappingListView);
		insertBefore(locMappingConfigurer, getFirstChild());
	}

	private void setLine(final LocalizedTranslatorMapping line)
	{
		this.line = line;
	}

	private void setMappingListView(final MappingListViewComponent mappingListView)
	{
		currentMappingListView = mappingListView;
	}

	@Override
	public void onEvent(final Event event)
	{
		// Edits reach the model only through this call; other button events change nothing.
		if ("onOK".equals(event.getName()))
		{
			this.locMappingConfigurer.updateModel();
		}
	}
}
