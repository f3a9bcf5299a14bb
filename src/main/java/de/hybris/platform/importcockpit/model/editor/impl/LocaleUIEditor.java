/*
 * Offers the JVM's available locales in a read-only combo box and saves the chosen locale code
 * straight onto the cron job open in the editor area. The locales are first collected into a
 * TreeMap keyed by code, which sorts them and merges locales that share a language and country.
 * The entries are then turned into combo items whose value is the code.
 */
package de.hybris.platform.importcockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.impl.AbstractUIEditor;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Div;

public class LocaleUIEditor extends AbstractUIEditor
{

	private ImportCockpitCronJobModel cronJobModel;
	private final ModelService modelService = UISessionUtils.getCurrentSession().getModelService();

	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map<String, ? extends Object> parameters,
			final EditorListener listener)
	{

		final Div editorView = new Div();
		final Combobox box = new Combobox();

		// The object open in the editor area must be an ImportCockpitCronJobModel, or this cast
		// throws a ClassCastException.
		this.cronJobModel = ((ImportCockpitCronJobModel) UISessionUtils.getCurrentSession().getCurrentPerspective().getEditorArea()
				.getCurrentObject().getObject());

		final Locale[] locales = Locale.getAvailableLocales();

		final Map<String, String> localeLabels = new TreeMap<String, String>();

		for (int i = 0; i < locales.length; i++)
		{
			final StringBuilder outputLocaleValue = new StringBuilder();
			final StringBuilder outputLocaleKey = new StringBuilder();

			// The key is the language alone, or the language and country joined by "_", and any
			// variant is dropped: language de with country AT gives "de_AT". Display names follow
			// the JVM default locale, so an English default gives a label such as "de_AT - German
			// (Austria)".
			outputLocaleKey.append(locales[i].getLanguage());
			if (!StringUtils.isEmpty(locales[i].getCountry()))
			{
				outputLocaleKey.append("_");
				outputLocaleKey.append(locales[i].getCountry());
			}
			outputLocaleValue.append(outputLocaleKey.toString());

			outputLocaleValue.append(" - ");
			outputLocaleValue.append(locales[i].getDisplayLanguage());
			if (!StringUtils.isEmpty(locales[i].getDisplayCountry()))
			{
				outputLocaleValue.append(" (");
				outputLocaleValue.append(locales[i].getDisplayCountry());
				outputLocaleValue.append(")");
			}


			// Locales with equal keys overwrite each other, and the last one in the array keeps
			// its label.
			localeLabels.put(outputLocaleKey.toString(), outputLocaleValue.toString());
		}

		final Iterator iterator = new ArrayList(localeLabels.keySet()).iterator();
		while (iterator.hasNext())
		{
			final String elem = (String) iterator.next();

			final Comboitem item = new Comboitem();
			item.setLabel(localeLabels.get(elem));
			item.setValue(elem);
			box.appendChild(item);
			// The initial value is compared with the code string, so only a String such as "de_AT"
			// selects an item.
			if ((initialValue != null) && (initialValue.equals(elem)))
			{
				box.setSelectedItem(item);
			}
		}

		box.setReadonly(true);

		box.addEventListener("onChange", new EventListener()
		{

			@Override
			public void onEvent(final Event arg0) throws Exception
			{
				// The choice is saved to the cron job at once; the listener passed to
				// createViewComponent is not called.
				LocaleUIEditor.this.cronJobModel.setLocale(box.getSelectedItem().getValue().toString());
				LocaleUIEditor.this.modelService.save(LocaleUIEditor.this.cronJobModel);
			}
		});
		editorView.appendChild(box);



		return editorView;
	}


	@Override
	public String getEditorType()
	{
		return "TEXT";
	}



	@Override
	public boolean isInline()
	{
		return false;
	}

}
