/*
 * Lists the triggers of the cron job open in the editor area and lets the user add and delete
 * them. createViewComponent builds a Vbox with one row per existing trigger, followed by a box
 * holding a date picker and an add button. Adding saves a new trigger whose date fields are split
 * out with the per-field formats; deleting saves the cron job with that trigger removed. createRow
 * and getTriggerDate turn the stored fields back into a date for display. The cronJobModel field
 * is set in createViewComponent and read by every listener, so all rows and buttons act on the
 * cron job of the latest call.
 */
package de.hybris.platform.importcockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.impl.DefaultDateUIEditor;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.cronjob.model.TriggerModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.exceptions.ModelSavingException;
import de.hybris.platform.servicelayer.model.ModelService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Vbox;

/**
 * ZK component for viewing and editing triggers.
 * 
 * */
public class TriggersUIEditor extends DefaultDateUIEditor
{

	private static final Logger LOG = Logger.getLogger(TriggersUIEditor.class);

	/**
	 * A plain date editor used only to supply the editor type and the inline flag.
	 */
	private final DefaultDateUIEditor dateEditor = new DefaultDateUIEditor();

	private ImportCockpitCronJobModel cronJobModel;
	private final ModelService modelService = UISessionUtils.getCurrentSession().getModelService();

	/**
	 * The date formats are held per editor instance. The field formats split a date into the
	 * numbers stored on a trigger, in the Gregorian calendar that getTriggerDate reads them with.
	 */
	private final SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd - HH:mm:ss", UISessionUtils.getCurrentSession()
			.getLocale());
	private final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ROOT);
	private final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.ROOT);
	private final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.ROOT);
	private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.ROOT);
	private final SimpleDateFormat minFormat = new SimpleDateFormat("mm", Locale.ROOT);
	private final SimpleDateFormat secFormat = new SimpleDateFormat("ss", Locale.ROOT);


	/**
	 * Reads the cockpit-wide lenient default through the current ZK execution.
	 */
	private String getLenientDefault()
	{
		return UITools.getCockpitParameter("default.dateuieditor.lenientDate", Executions.getCurrent());
	}

	/**
	 * A String parameter wins, then the default, then true. A null parameter with default "false"
	 * gives false. The parameter "yes" gives false, because only "true" in any letter case parses
	 * as true. A parameter that is not a String logs an error and falls back to the default.
	 */
	private boolean getLenientFlag(final String lenientDefault, final Object lenientParam)
	{
		boolean lenient = true;
		String lenientString = null;
		if (lenientParam != null)
		{
			if (lenientParam instanceof String)
			{
				lenientString = (String) lenientParam;
			}
			else
			{
				LOG.error("Lenient parameter is not a string.");
			}
		}
		if (lenientString == null)
		{
			lenientString = lenientDefault;
		}
		if (lenientString != null)
		{
			lenient = Boolean.parseBoolean(lenientString);
		}
		return lenient;
	}

	private Date getTriggerDate(final TriggerModel trigger)
	{
		// Starts from the current moment in the default time zone, so the millisecond field keeps
		// its current value.
		final Calendar triggerDate = new GregorianCalendar();

		triggerDate.set(Calendar.YEAR, trigger.getYear().intValue());
		// Trigger months count from 1 and Calendar months from 0, so a stored month of 3 becomes
		// index 2, which is March.
		triggerDate.set(Calendar.MONTH, trigger.getMonth().intValue() - 1);
		triggerDate.set(Calendar.DAY_OF_MONTH, trigger.getDay().intValue());
		triggerDate.set(Calendar.HOUR_OF_DAY, trigger.getHour().intValue());
		triggerDate.set(Calendar.MINUTE, trigger.getMinute().intValue());
		triggerDate.set(Calendar.SECOND, trigger.getSecond().intValue());

		return triggerDate.getTime();
	}



	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map parameters, final EditorListener listener)
	{
		final Vbox panel = new Vbox();

		// When nothing is open in the editor area, the panel holds only a label instead of the
		// editor.
		if (UISessionUtils.getCurrentSession().getCurrentPerspective().getEditorArea().getCurrentObject() != null)
		{

			final Datebox editorView = new Datebox();

			this.cronJobModel = (ImportCockpitCronJobModel) UISessionUtils.getCurrentSession().getCurrentPerspective()
					.getEditorArea().getCurrentObject().getObject();


			panel.setClass("triggerUIEditor");

			final String lenientDefault = getLenientDefault();
			final boolean isLenient = getLenientFlag(lenientDefault, parameters.get("lenientDate"));
			editorView.setLenient(isLenient);

			editorView.setButtonVisible(false);
			final Object format = parameters.get("dateFormat");
			if (format instanceof String)
			{
				editorView.setFormat((String) format);
			}
			else
			{
				// The check is made on the lower-cased format, so "HH:" and "hh:" both count. A
				// default format without either gets " HH:mm" appended, so "dd.MM.yyyy" becomes
				// "dd.MM.yyyy HH:mm".
				final String s = editorView.getFormat();
				if ((s != null) && (!s.toLowerCase().contains("h:")))
				{
					editorView.setFormat(s.trim() + " HH:mm");
				}
			}

			editorView.setWidth("100px");
			// The picker starts at the current time.
			editorView.setValue(new Date());




			final String attQual = (String) parameters.get("attributeQualifier");
			String customTestID = "date_ed";
			if (attQual != null)
			{
				customTestID = attQual + "_" + customTestID;
			}
			UITools.applyTestID(editorView, customTestID);


			// The inner date box gets a listener that does nothing, so picking a date has no
			// effect until the add button is pressed.
			final HtmlBasedComponent editor = createViewComponentInternal(editorView, new EditorListener()
			{

				@Override
				public void actionPerformed(final String actionCode)
				{
				}

				@Override
				public void valueChanged(final Object obj)
				{
				}
			}, parameters);

			if (this.cronJobModel.getTriggers().size() > 0)
			{
				for (final TriggerModel tm : this.cronJobModel.getTriggers())
				{
					panel.appendChild(createRow(tm));
				}

			}


			final Div editorBox = new Div();
			editorBox.appendChild(editor);

			final Button buttonAdd = new Button(Labels.getLabel("fentatro.job.editor.triggerseditor.add"));
			buttonAdd.addEventListener("onClick", new EventListener()
			{
				@Override
				public void onEvent(final Event arg0) throws Exception
				{
					// A cleared picker returns null, and nothing is added.
					if (editorView.getValue() != null)
					{

						// The trigger is built with its constructor and linked to the cron job
						// through setCronJob.
						final TriggerModel trigger = new TriggerModel();

						trigger.setCronJob(TriggersUIEditor.this.cronJobModel);
						trigger.setActivationTime(editorView.getValue());
						// Each field is taken from the same picked date with the field formats,
						// and getTriggerDate rebuilds a date from them.
						trigger.setYear(Integer.valueOf(TriggersUIEditor.this.yearFormat.format(editorView.getValue())));
						trigger.setMonth(Integer.valueOf(TriggersUIEditor.this.monthFormat.format(editorView.getValue())));
						trigger.setDay(Integer.valueOf(TriggersUIEditor.this.dayFormat.format(editorView.getValue())));
						trigger.setHour(Integer.valueOf(TriggersUIEditor.this.hourFormat.format(editorView.getValue())));
						trigger.setMinute(Integer.valueOf(TriggersUIEditor.this.minFormat.format(editorView.getValue())));
						trigger.setSecond(Integer.valueOf(TriggersUIEditor.this.secFormat.format(editorView.getValue())));

						try
						{
							TriggersUIEditor.this.modelService.save(trigger);
							// The add box is removed and appended again after the new row, so it
							// stays last in the panel.
							panel.removeChild(editorBox);

							panel.appendChild(createRow(trigger));

							panel.appendChild(editorBox);
						}
						catch (final ModelSavingException e)
						{
							// On failure the unsaved trigger is refreshed and the error logged,
							// and no row is added.
							TriggersUIEditor.this.modelService.refresh(trigger);
							LOG.error(e);
						}

						// The browser area is updated whether or not the save succeeded.
						UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea().update();

					}

				}
			});
			editorBox.appendChild(buttonAdd);
			panel.appendChild(editorBox);
		}

		else
		{
			panel.appendChild(new Label(Labels.getLabel("fentatro.job.editor.triggerseditor.createitem")));
		}
		return panel;
	}

	private Hbox createRow(final TriggerModel trigger)
	{
		final Hbox row = new Hbox();
		// The label is formatted in the session locale with a two-digit year, in the pattern
		// "yy/MM/dd - HH:mm:ss".
		final Label label = new Label(this.formatter.format(getTriggerDate(trigger)));

		UITools.modifySClass(label, "triggerDate", true);
		label.setClass("triggerDate");
		// A trigger date in the past adds the extra "old" style class.
		if (getTriggerDate(trigger).before(new Date()))
		{
			UITools.modifySClass(label, "old", true);
		}
		row.appendChild(label);
		final Div delete = new Div();
		delete.setSclass("deleteButton");
		delete.addEventListener("onClick", new EventListener()
		{

			@Override
			public void onEvent(final Event arg0) throws Exception
			{
				// The removal is made on a copy, and the copy then replaces the cron job's trigger
				// list before the save.
				final List<TriggerModel> triggers = new ArrayList<TriggerModel>(TriggersUIEditor.this.cronJobModel.getTriggers());
				triggers.remove(trigger);
				TriggersUIEditor.this.cronJobModel.setTriggers(triggers);

				try
				{
					TriggersUIEditor.this.modelService.save(TriggersUIEditor.this.cronJobModel);
					// The row is only hidden; it stays in the panel.
					UITools.modifyStyle(row, "display", "none");
				}
				catch (final ModelSavingException e)
				{
					// On failure the cron job is refreshed from its saved state, and the row stays
					// visible.
					TriggersUIEditor.this.modelService.refresh(TriggersUIEditor.this.cronJobModel);
					LOG.error(e);
				}

				UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea().update();
			}
		});
		row.appendChild(delete);
		return row;
	}

	@Override
	public String getEditorType()
	{
		// Editor type and inline flag are those of a plain date editor.
		return this.dateEditor.getEditorType();
	}

	@Override
	public boolean isInline()
	{
		return this.dateEditor.isInline();
	}
}
