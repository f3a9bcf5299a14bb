/*
 * Builds the language selection panel of the translator configuration dialog and turns the checked
 * languages into child mapping lines. The constructor adds a help label and a multi-select
 * checkmark listbox. It then calls update, which fills the listbox with one row per available
 * language and stores the LanguageModel on each row. updateModel then makes a String-typed
 * localized line for each checked row, keyed by isocode and carrying the parent's property
 * qualifier. It passes the list to updateLines and fires a MappingLineAddedEvent on the list
 * view's model.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.model.c2l.LanguageModel;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;

public class LocalizedTranslatorMappingLineConfigComponent extends DefaultMappingLineConfigureComponent
{

	/**
	 * The parent line being configured, fixed at construction and used both for preselection and
	 * as the target of updateLines.
	 */
	private final transient LocalizedTranslatorMapping line;
	private final transient Listbox languagesList;
	private final transient MappingListViewComponent currentMappingListView;

	private transient ModelService modelService;

	private static final String ITEM_DESCRIPTOR = "itemDescriptor";

	public LocalizedTranslatorMappingLineConfigComponent(final LocalizedTranslatorMapping line,
			final MappingListViewComponent mappingListView)
	{
		super();
		this.line = line;
		this.currentMappingListView = mappingListView;
		final Label helptext = new Label(Labels.getLabel("fentatro.mapping.configurecomposed.label.helptext"));//$NON-NLS-1$
		helptext.setParent(this);
		UITools.modifySClass(helptext, "mappingComposedHelpTextComponent", true); //$NON-NLS-1$

		this.languagesList = new Listbox();
		this.languagesList.setParent(this);
		// Multiple selection with checkmarks lets several languages be chosen at once. The listbox
		// shows 20 rows.
		this.languagesList.setMultiple(true);
		this.languagesList.setCheckmark(true);
		this.languagesList.setRows(20);
		UITools.modifySClass(this.languagesList, "mappingComposedListComponent", true); //$NON-NLS-1$

		UITools.modifySClass(this, "mappingComposedMappingComponent", true); //$NON-NLS-1$

		// Must run after languagesList is created, since update fills that listbox.
		update();
	}


	/**
	 * Updates the content of the component.
	 */
	private void update()
	{
		// Clearing first removes any earlier header and rows, so repeated calls do not duplicate
		// them.
		this.languagesList.getChildren().clear();
		final Listhead head = new Listhead();
		head.setParent(this.languagesList);

		head.appendChild(new Listheader(Labels.getLabel("fentatro.mapping.configurelanguages.head.isocode"))); //$NON-NLS-1$
		head.appendChild(new Listheader(Labels.getLabel("fentatro.mapping.configurelanguages.head.name"))); //$NON-NLS-1$
		fillLanguagesList(this.languagesList);
	}


	private void fillLanguagesList(final Listbox languagesList)
	{
		final Set<LanguageModel> availableLanguages = UISessionUtils.getCurrentSession().getSystemService()
				.getAvailableLanguages();

		for (final LanguageModel lang : availableLanguages)
		{
			final Listitem lItem = new Listitem();
			lItem.setParent(languagesList);
			// updateModel reads this attribute back to recover the language of each checked row.
			lItem.setAttribute(ITEM_DESCRIPTOR, lang);
			lItem.setPopup(lang.getName());
			lItem.setTooltiptext(lang.getName());

			final Listcell isocodeCell = new Listcell();
			isocodeCell.setParent(lItem);
			isocodeCell.setLabel(lang.getIsocode());

			final Listcell nameCell = new Listcell();
			nameCell.setParent(lItem);
			nameCell.setLabel(lang.getName());

			// selectUsedItems receives the row's isocode label together with the line to decide
			// the row's initial state.
			selectUsedItems(lItem, this.line, isocodeCell.getLabel());
		}

	}


	public void updateModel()
	{
		final List<MappingLineModel> lines = new ArrayList<MappingLineModel>();

		// Unchecked languages produce no line. With nothing checked, an empty list is still passed
		// to updateLines and announced in the event.
		final Iterator iterator = languagesList.getSelectedItems().iterator();
		while (iterator.hasNext())
		{
			final Listitem item = (Listitem) iterator.next();
			final LanguageModel lang = (LanguageModel) item.getAttribute(ITEM_DESCRIPTOR);

			final Logger logger = Logger.getLogger(this.getClass());
			logger.info("language selected :     " + lang); //$NON-NLS-1$

			// The value type is always the canonical name of String, "java.lang.String", whatever
			// the attribute is.
			final MappingLineModel mappingLine = new LocalizedAtomicTypeMapping(lang.getIsocode(),
					String.class.getCanonicalName());

			// The parent's qualifier is copied so each new child resolves the same property
			// descriptor.
			mappingLine.setPropDescriptorQualifier(line.getPropDescriptorQualifier());

			lines.add(mappingLine);
		}
		// updateLines runs before the event is fired, so listeners see the updated lines.
		this.updateLines(lines, line, this.currentMappingListView);
		this.currentMappingListView.getModel().fireEvent(new MappingLineAddedEvent(lines));
	}

	/**
	 * @return the modelService
	 */
	public ModelService getModelService()
	{
		// Lazy lookup by bean name; the cached service is reused on later calls.
		if (this.modelService == null)
		{
			this.modelService = (ModelService) SpringUtil.getBean("modelService");//$NON-NLS-1$
		}
		return this.modelService;
	}


}
