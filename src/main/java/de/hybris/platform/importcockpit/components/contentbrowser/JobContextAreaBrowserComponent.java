/*
 * Shows a tabbed context area under the job search browser for the cron job that is the model's
 * context root item. initialize builds a Div holding a separator and a five-tab Tabbox (log, input
 * source, input table, impex, history) and fills only the selected tab. Other tabs are filled when
 * they are selected and their panel is empty. update clears every panel, refills the selected one
 * and syncs the area's visibility with the browser model, asking the owning
 * JobSearchContentBrowser to resize when it changes. Services are looked up from Spring on first
 * use and cached.
 */
package de.hybris.platform.importcockpit.components.contentbrowser;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.components.contentbrowser.AbstractContextBrowserComponent;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.enums.EncodingEnum;
import de.hybris.platform.cronjob.model.LogFileModel;
import de.hybris.platform.importcockpit.components.contentbrowser.util.FentaTroMappingUtils;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;
import de.hybris.platform.importcockpit.session.impl.FentaTroBrowserModel;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.util.CSVConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Separator;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Tabpanels;
import org.zkoss.zul.Tabs;
import org.zkoss.zul.Textbox;

public class JobContextAreaBrowserComponent extends AbstractContextBrowserComponent
{
	private static final Logger LOG = Logger.getLogger(JobContextAreaBrowserComponent.class);

	/**
	 * These are filled by the lazy getters below. Being transient, they are null after
	 * deserialization and get looked up again on next use.
	 */
	private transient FentaTroCronJobService fentaTroService;
	private transient FentaTroMappingUtils fentaTroMappingUtils;
	private transient MediaService mediaService;

	/**
	 * This is the root Div added by initialize. update toggles its visibility.
	 */
	private HtmlBasedComponent contextArea;

	/**
	 * It is created together with the context area. update(boolean) uses it directly, so
	 * initialize must have run before that call.
	 */
	private Tabbox contextTabbox;

	/**
	 * Resolved once at class load and shared by every instance. It is shown wherever a tab has no
	 * data.
	 */
	private static final String EMPTY_MESSAGE = Labels.getLabel("fentatro.contextarea.emptymessage");

	/**
	 * Set by initialize even when createContextArea returns null. update uses it to choose between
	 * refreshing and first-time setup.
	 */
	private boolean initialized;

	protected FentaTroCronJobService getFentaTroService()
	{
		if (fentaTroService == null)
		{
			fentaTroService = (FentaTroCronJobService) SpringUtil.getBean("fentaTroCronJobService");
		}
		return fentaTroService;
	}

	protected MediaService getMediaService()
	{
		if (mediaService == null)
		{
			mediaService = (MediaService) SpringUtil.getBean("mediaService");
		}
		return mediaService;
	}

	public FentaTroMappingUtils getFentaTroMappingUtils()
	{
		if (fentaTroMappingUtils == null)
		{
			fentaTroMappingUtils = (FentaTroMappingUtils) SpringUtil.getBean("fentaTroMappingUtils");
		}
		return fentaTroMappingUtils;
	}

	public JobContextAreaBrowserComponent(final BrowserModel model, final AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	/**
	 * Only the first call builds and attaches the context area. Every call returns true.
	 */
	@Override
	public boolean initialize()
	{
		LOG.debug("JobContextAreaBrowserComponent: initialize");
		if (!initialized)
		{
			contextArea = createContextArea();
			if (contextArea != null)
			{
				appendChild(contextArea);
			}
			initialized = true;
		}
		return initialized;
	}

	@Override
	public void resize()
	{
		LOG.info("JobContextAreaBrowserComponent: resize");
	}

	@Override
	public void setActiveItem(final TypedObject typedObject)
	{
		// nothing to do
	}

	@Override
	public boolean update()
	{
		// Clearing all five panels removes the previous job's content. Because each panel is empty
		// again, the onSelect listener refills any tab the user switches to.
		if (this.initialized)
		{
			for (final Object obj : this.contextTabbox.getTabpanels().getChildren())
			{
				((Tabpanel) obj).getChildren().clear();
			}
			updateTabContext(contextTabbox.getSelectedPanel());

			// A visibility change alters the layout, so the owning browser is resized. The cast
			// relies on JobSearchContentBrowser.createContextAreaComponent being the creator of
			// this component.
			if (contextArea.isVisible() != getModel().isContextVisible())
			{
				contextArea.setVisible(getModel().isContextVisible());
				((JobSearchContentBrowser) getContentBrowser()).resizeBrowser();
			}
			return true;
		}
		// When not yet built, this builds the area, which also fills the selected tab.
		initialize();
		return true;
	}

	@Override
	public FentaTroBrowserModel getModel()
	{
		return (FentaTroBrowserModel) super.getModel();
	}

	@Override
	public void updateActiveItems()
	{
		// nothing to do
	}

	@Override
	public void updateItem(final TypedObject typedObject, final Set<PropertyDescriptor> properties)
	{
		// Any item change refreshes the whole area, whatever properties changed.
		update();
	}

	@Override
	public void updateSelectedItems()
	{
		// nothing to do
	}

	@Override
	public boolean update(final boolean cleanContextHeader)
	{
		// Switches back to the first tab, the log, before refreshing, so update fills the log
		// panel.
		contextTabbox.setSelectedIndex(0);
		return update();
	}

	private Tabbox createTabboxComponent()
	{
		final Tabbox tabbox = new Tabbox();

		// A tab is filled only when its panel is empty, which is the first selection after a build
		// or after update cleared it.
		tabbox.addEventListener("onSelect", new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				final Tabpanel tabpanel = tabbox.getSelectedPanel(); // selected tabpanel
				if (tabpanel.getChildren().isEmpty())
				{
					updateTabContext(tabpanel);
				}
			}
		});

		// Tabs and panels pair by position, and each panel's id equals its tab's label key.
		// updateTabContext dispatches on those ids, so a new tab needs a matching panel and a
		// branch there.
		final Tabs tabs = new Tabs();
		tabbox.appendChild(tabs);
		UITools.modifySClass(tabs, "jobContextTab", true);

		final Tab tabLog = new Tab();
		tabLog.setLabel(Labels.getLabel("fentatro.job.tab.log"));
		tabs.appendChild(tabLog);

		final Tab tabInputSource = new Tab();
		tabInputSource.setLabel(Labels.getLabel("fentatro.job.tab.inputsource"));
		tabs.appendChild(tabInputSource);

		final Tab tabInputTable = new Tab();
		tabInputTable.setLabel(Labels.getLabel("fentatro.job.tab.inputtable"));
		tabs.appendChild(tabInputTable);

		final Tab tabImpex = new Tab();
		tabImpex.setLabel(Labels.getLabel("fentatro.job.tab.impex"));
		tabs.appendChild(tabImpex);

		final Tab tabHistory = new Tab();
		tabHistory.setLabel(Labels.getLabel("fentatro.job.tab.history"));
		tabs.appendChild(tabHistory);

		final Tabpanels panels = new Tabpanels();
		tabbox.appendChild(panels);
		UITools.modifySClass(panels, "jobContextTabpanel", true);

		final Tabpanel tabpanelLog = new Tabpanel();
		tabpanelLog.setId("fentatro.job.tab.log");
		panels.appendChild(tabpanelLog);

		final Tabpanel tabpanelInputSource = new Tabpanel();
		tabpanelInputSource.setId("fentatro.job.tab.inputsource");
		panels.appendChild(tabpanelInputSource);

		final Tabpanel tabpanelInputTable = new Tabpanel();
		tabpanelInputTable.setId("fentatro.job.tab.inputtable");
		panels.appendChild(tabpanelInputTable);

		final Tabpanel tabpanelImpex = new Tabpanel();
		tabpanelImpex.setId("fentatro.job.tab.impex");
		panels.appendChild(tabpanelImpex);

		final Tabpanel tabpanelHistory = new Tabpanel();
		tabpanelHistory.setId("fentatro.job.tab.history");
		panels.appendChild(tabpanelHistory);

		return tabbox;
	}

	private HtmlBasedComponent createContextArea()
	{
		final HtmlBasedComponent contextAreaDiv = new Div();
		UITools.modifySClass(contextAreaDiv, "jobContextTabpanelHtmlBased", true);
		contextAreaDiv.setVisible(getModel().isContextVisible());

		// create separator
		final Separator sep = new Separator();
		contextAreaDiv.appendChild(sep);
		sep.setBar(true);
		sep.setSclass("contentseparator");
		sep.setHeight("1px");

		// Only the selected panel is filled here. The others wait for the onSelect listener.
		contextTabbox = createTabboxComponent();
		contextAreaDiv.appendChild(contextTabbox);

		updateTabContext(contextTabbox.getSelectedPanel());

		return contextAreaDiv;
	}

	/**
	 * Returns null when the browser has no context root item. Otherwise the cast requires the root
	 * item to wrap an ImportCockpitCronJobModel.
	 */
	private ImportCockpitCronJobModel getCronJobModel()
	{
		ImportCockpitCronJobModel ret = null;
		final TypedObject contextRootItem = getModel().getContextRootItem();
		if (contextRootItem != null)
		{
			ret = (ImportCockpitCronJobModel) contextRootItem.getObject();
		}
		return ret;
	}

	/**
	 * A panel whose id matches no branch is left untouched.
	 */
	private void updateTabContext(final Tabpanel panel)
	{
		final String id = panel.getId();
		if ("fentatro.job.tab.log".equals(id))
		{
			fillLogInformation(panel);
		}
		else if ("fentatro.job.tab.inputsource".equals(id))
		{
			fillInputSource(panel);
		}
		else if ("fentatro.job.tab.inputtable".equals(id))
		{
			fillInputTable(panel);
		}
		else if ("fentatro.job.tab.impex".equals(id))
		{
			fillImpex(panel);
		}
		else if ("fentatro.job.tab.history".equals(id))
		{
			fillHistory(panel);
		}
	}

	/**
	 * There are three outcomes. A job with empty log text that does not log to the database gets a
	 * warning label. No job or empty text gets the empty message. Otherwise a read-only textbox is
	 * shown. For example, empty text with logToDatabase false gives the warning, while the same
	 * job with true gives the empty message.
	 */
	private void fillLogInformation(final Tabpanel panel)
	{
		final ImportCockpitCronJobModel model = getCronJobModel();
		String logText = null;

		// Clearing here keeps repeated fills of the same panel from stacking content.
		panel.getChildren().clear();
		if (model != null)
		{
			logText = getFentaTroService().getLogsAsText(model);
		}

		if (model != null && StringUtils.isEmpty(logText) && !model.getLogToDatabase())
		{
			panel.appendChild(new Label(Labels.getLabel("fentatro.job.logging.warn")));
		}
		else if (StringUtils.isEmpty(logText))
		{
			panel.appendChild(new Label(EMPTY_MESSAGE));
		}
		else
		{
			panel.appendChild(createLogTextbox(logText));
		}
	}

	private Textbox createLogTextbox(final String logText)
	{
		final Textbox textBox = new Textbox();
		textBox.setReadonly(true);
		textBox.setMultiline(true);
		UITools.modifySClass(textBox, "jobContextTabLog", true);
		textBox.setRows(9);
		textBox.setText(logText);
		return textBox;
	}

	/**
	 * The preview shows only what a single read returns, at most 1,024,000 bytes. It is decoded
	 * with the media's encoding, or the CSV default when none is set.
	 */
	private void fillInputSource(final Tabpanel panel)
	{
		final ImportCockpitCronJobModel model = getCronJobModel();
		String text = null;
		if (model != null && model.getInputMedia() != null)
		{
			try (final InputStream stream = getMediaService().getStreamFromMedia(model.getInputMedia()))
			{
				final byte buffer[] = new byte[1024 * 1000];
				final int nRead = stream.read(buffer);
				// an empty stream yields -1
				text = new String(buffer, 0, Math.max(nRead, 0), resolveEncoding(model.getInputMedia().getEncoding()));
			}
			catch (final IOException e)
			{
				// A read or decoding failure leaves text null, so the panel shows the empty
				// message instead of an error.
				LOG.error("Reading input media", e);
			}
		}

		if (text == null)
		{
			panel.appendChild(new Label(EMPTY_MESSAGE));
		}
		else
		{
			final Textbox textbox = new Textbox();
			panel.appendChild(textbox);
			textbox.setReadonly(true);
			textbox.setMultiline(true);
			textbox.setAttribute("WRAP", "off");
			UITools.modifySClass(textbox, "jobContextTabInputsource", true);
			textbox.setRows(9);
			textbox.setText(text);
		}
	}

	private void fillInputTable(final Tabpanel panel)
	{
		final ImportCockpitCronJobModel model = getCronJobModel();
		// The model may be null here, and the mapping utilities render the panel for that case
		// too.
		getFentaTroMappingUtils().fillInputTable(panel, model);
	}

	/**
	 * Works like the input source tab but reads the generated job media, with a 102,400-byte
	 * buffer and without the WRAP attribute.
	 */
	private void fillImpex(final Tabpanel panel)
	{
		final ImportCockpitCronJobModel model = getCronJobModel();
		String text = null;
		if (model != null && model.getJobMedia() != null)
		{
			try (final InputStream stream = getMediaService().getStreamFromMedia(model.getJobMedia()))
			{
				final byte buffer[] = new byte[1024 * 100];
				final int nRead = stream.read(buffer);
				// an empty stream yields -1
				text = new String(buffer, 0, Math.max(nRead, 0), resolveEncoding(model.getJobMedia().getEncoding()));
			}
			catch (final IOException e)
			{
				LOG.error("Reading input media", e);
			}
		}

		if (text == null)
		{
			panel.appendChild(new Label(EMPTY_MESSAGE));
		}
		else
		{
			final Textbox textbox = new Textbox();
			panel.appendChild(textbox);
			textbox.setReadonly(true);
			textbox.setMultiline(true);
			UITools.modifySClass(textbox, "jobContextTabImpex", true);
			textbox.setRows(9);
			textbox.setText(text);
		}
	}

	/**
	 * Falls back to CSVConstants.DEFAULT_ENCODING when the enum or its code is null. Otherwise the
	 * code is used as the charset name for new String. An unknown name throws
	 * UnsupportedEncodingException, which the callers catch as an IOException, so the empty
	 * message is shown.
	 */
	protected static String resolveEncoding(final EncodingEnum encodingEnum)
	{
		return encodingEnum == null ? CSVConstants.DEFAULT_ENCODING : encodingEnum.getCode() == null ? CSVConstants.DEFAULT_ENCODING
				: encodingEnum.getCode();
	}

	/**
	 * With no job the panel stays empty, so selecting the tab again runs onSelect and retries the
	 * fill.
	 */
	private void fillHistory(final Tabpanel panel)
	{
		final ImportCockpitCronJobModel model = getCronJobModel();
		if (model != null)
		{
			// A reversed copy lists the last entries of getLogFiles first and leaves the model's
			// own collection in its order.
			final List<LogFileModel> files = new ArrayList<LogFileModel>(model.getLogFiles());
			Collections.reverse(files);

			final Listbox listbox = new Listbox();
			panel.appendChild(listbox);
			UITools.modifySClass(listbox, "jobContextTabHistory", true);

			final Listhead head = new Listhead();
			listbox.appendChild(head);
			head.setSizable(true);
			head.appendChild(new Listheader(Labels.getLabel("fentatro.job.tab.history.table.logfile")));
			head.appendChild(new Listheader(Labels.getLabel("fentatro.job.tab.history.table.creationtime")));
			head.appendChild(new Listheader(Labels.getLabel("fentatro.job.tab.history.table.size")));
			// The fourth header is blank because that column holds the open buttons.
			head.appendChild(new Listheader(StringUtils.EMPTY));

			// The check count++ >= 5 lets five rows through. With seven files, counts 0 to 4 add
			// rows and the sixth file returns before adding anything.
			int count = 0;
			for (final LogFileModel file : files)
			{
				if (count++ >= 5)
				{
					return;
				}
				final Listitem listitem = new Listitem();
				listbox.appendChild(listitem);

				final Listcell codeCell = new Listcell();
				listitem.appendChild(codeCell);
				codeCell.appendChild(new Label(file.getCode()));

				final Listcell creationTimeCell = new Listcell();
				listitem.appendChild(creationTimeCell);
				creationTimeCell.appendChild(new Label(String.valueOf(file.getCreationtime())));

				final Listcell sizeCell = new Listcell();
				listitem.appendChild(sizeCell);
				sizeCell.appendChild(new Label(String.valueOf(file.getSize())));

				final Listcell openCell = new Listcell();
				listitem.appendChild(openCell);
				final Button openButton = new Button(Labels.getLabel("fentatro.job.tab.history.table.button.open"));
				// The later openCell.appendChild moves the button into the cell, because a ZK
				// component has only one parent.
				panel.appendChild(openButton);
				// The action runs window.open in the browser with the log file's download URL.
				openButton.setAction(new StringBuilder().append("onclick:window.open('").append(file.getDownloadURL())
						.append("');").toString());
				openCell.appendChild(openButton);
			}
		}
	}
}
