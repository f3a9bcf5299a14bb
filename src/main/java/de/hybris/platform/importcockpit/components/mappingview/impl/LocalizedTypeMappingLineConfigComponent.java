/*
 * Builds the language selection panel of the localized type configuration dialog and turns the
 * checked languages into child mapping lines. The constructor adds a help label and a multi-select
 * checkmark listbox, then calls update, which fills the listbox with one row per available
 * language. Each row carries its LanguageModel. updateModel creates a localized line for each
 * checked language, typed by the return type of the parent attribute's map type. It passes the
 * list to updateLines and fires a MappingLineAddedEvent on the list view's model.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.model.c2l.LanguageModel;
import de.hybris.platform.core.model.type.MapTypeModel;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;

public class LocalizedTypeMappingLineConfigComponent extends DefaultMappingLineConfigureComponent
{

	private static final String ITEM_DESCRIPTOR = "itemDescriptor";

	/**
	 * The parent line is set once. Its attribute descriptor supplies the value type of the new
	 * lines.
	 */
	private final transient LocalizedTypeMapping line;
	private final transient Listbox languagesList;

	private final transient MappingListViewComponent currentMappingListView;

	public LocalizedTypeMappingLineConfigComponent(final LocalizedTypeMapping line,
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
		// Several languages can be checked at once, and the listbox shows 20 rows.
		this.languagesList.setMultiple(true);
		this.languagesList.setCheckmark(true);
		this.languagesList.setRows(20);
		UITools.modifySClass(this.languagesList, "mappingComposedListComponent", true); //$NON-NLS-1$

		UITools.modifySClass(this, "mappingComposedMappingComponent", true); //$NON-NLS-1$
		// Called last, after the listbox exists and is attached.
		update();
	}

	/**
	 * Updates the content of the component.
	 */
	private void update()
	{
		// Clearing removes any earlier header and rows, so rebuilding does not duplicate them.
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
			// updateModel reads this attribute back to find the language of each checked row.
			lItem.setAttribute(ITEM_DESCRIPTOR, lang);
			lItem.setPopup(lang.getName());
			lItem.setTooltiptext(lang.getName());

			final Listcell isocodeCell = new Listcell();
			isocodeCell.setParent(lItem);
			isocodeCell.setLabel(lang.getIsocode());

			final Listcell nameCell = new Listcell();
			nameCell.setParent(lItem);
			nameCell.setLabel(lang.getName());

			// selectUsedItems receives the line and the row's isocode to set the row's initial
			// state.
			selectUsedItems(lItem, this.line, isocodeCell.getLabel());
		}

	}

	public void updateModel()
	{
		final List<MappingLineModel> lines = new ArrayList<MappingLineModel>();

		// With nothing checked, an empty list is still passed on and announced.
		final Iterator iterator = languagesList.getSelectedItems().iterator();
		while (iterator.hasNext())
		{
			final Listitem item = (Listitem) iterator.next();
			final LanguageModel lang = (LanguageModel) item.getAttribute(ITEM_DESCRIPTOR);

			final Logger logger = Logger.getLogger(this.getClass());
			logger.info("language selected :     " + lang); //$NON-NLS-1$
			// The attribute type must be a MapTypeModel or the cast fails. The return type code is
			// read twice, once for the log and once for the line.
			logger.info("attribute type code :     " //$NON-NLS-1$
					+ ((MapTypeModel) line.getAttributeDescriptor().getAttributeType()).getReturntype().getCode());

			// The value type comes from the map's return type. Unlike the translator variant, no
			// property qualifier is copied onto the new line.
			final MappingLineModel mappingLine = new LocalizedAtomicTypeMapping(lang.getIsocode(),
					((MapTypeModel) line.getAttributeDescriptor().getAttributeType()).getReturntype().getCode());
			lines.add(mappingLine);
		}
		// Lines are updated before the event is fired, so listeners see the new state.
		this.updateLines(lines, line, this.currentMappingListView);
		this.currentMappingListView.getModel().fireEvent(new MappingLineAddedEvent(lines));
	}
}
