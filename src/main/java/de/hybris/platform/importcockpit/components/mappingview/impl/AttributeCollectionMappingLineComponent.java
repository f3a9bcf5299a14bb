/*
 * Mapping-tree row for a line that collects classification attributes. On initialization it gives
 * a childless line a sub-line built from the ClassificationAttribute.systemVersion property. It
 * also adds an add button to the row's actions. A click opens a modal dialog scoped to the line's
 * classification system version and seeded with the attributes already mapped, grouped by class.
 * The chosen class and attribute become a new translator child line, which is announced as a
 * MappingLineAddedEvent on the model of the stored list view.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.components.dialog.impl.ClassificationAttributeSelectionDlg;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Image;
import org.zkoss.zul.Messagebox;

public class AttributeCollectionMappingLineComponent extends DefaultMappingLineComponent
{
	private static final Logger LOG = Logger.getLogger(AttributeCollectionMappingLineComponent.class);

	private static final String ADD_PLUS_ICON = "/fentatro/images/add_btn.gif";

	@Override
	public void initialize(final MappingLineModel line, final Component parentComponent, final MappingListViewComponent listView)
	{
		super.initialize(line, parentComponent, listView);

		// Only a line with no children gets the system-version line, so initializing the same line
		// again adds no second one.
		if (!line.hasChildren())
		{
			final TypeService cockpitTypeService = UISessionUtils.getCurrentSession().getTypeService();
			final ObjectType objectType = cockpitTypeService.getObjectType("ClassificationAttribute");
			final PropertyDescriptor propertyDescriptor = cockpitTypeService.getPropertyDescriptor(objectType,
					"ClassificationAttribute.systemVersion");
			// The descriptor is cast to ItemAttributePropertyDescriptor for the generator; any
			// other descriptor type throws ClassCastException here.
			final MappingLineModel systemVersionLine = getMappingLineService().generateComposedMappingLine(
					(ItemAttributePropertyDescriptor) propertyDescriptor, true);

			line.addChild(systemVersionLine);
		}
	}

	@Override
	protected List<HtmlBasedComponent> getActions(final MappingListViewComponent mappingListView)
	{
		final List<HtmlBasedComponent> result = super.getActions(mappingListView);

		// create add button
		if (hasAddAction())
		{
			final Image addButton = new Image(ADD_PLUS_ICON);
			// Inserting at size - 1 keeps the superclass's last action in last place. With actions
			// [A, B] this gives [A, add, B]. The superclass must return at least one action, or
			// add(-1, …) throws IndexOutOfBoundsException.
			result.add(result.size() - 1, addButton);

			final Image splitter = new Image("/cockpit/images/splitter_grey.gif");
			splitter.setSclass("actionsSplitter");
			// This insert is also at size - 1, so [A, add, B] becomes [A, add, splitter, B].
			result.add(result.size() - 1, splitter);

			addButton.setTooltiptext(Labels.getLabel("fentatro.mapping.line.action.add"));
			addClickHandlerAdd(addButton, mappingLineModel, mappingListView);
		}
		return result;
	}

	/**
	 * @return whether the add action is offered for this line
	 */
	protected boolean hasAddAction()
	{
		// Subclasses may override this to return false, which removes both the add button and its
		// splitter.
		return true;
	}

	protected void addClickHandlerAdd(final HtmlBasedComponent addButton, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		// The line is stored on the button so the listener can check that the click came from a
		// button carrying a mapping line model.
		addButton.setAttribute("onclick_actioncolumn_configure", line);
		addButton.addEventListener("onClick", new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws InterruptedException
			{
				// A click whose target lacks that attribute is rejected with
				// IllegalArgumentException.
				if (event.getTarget() != null
						&& (event.getTarget().getAttribute("onclick_actioncolumn_configure") instanceof MappingLineModel))
				{
					// The captured line is used here, not the attribute value. It must be an
					// AttributeCollectionMappingLine, or the cast throws ClassCastException.
					final ClassificationSystemVersionModel systemVersion = ((AttributeCollectionMappingLine) line)
							.getClassificationSystemVersion();
					if (systemVersion != null)
					{
						final ClassificationAttributeSelectionDlg dlg = ClassificationAttributeSelectionDlg.createWindow(
								systemVersion, getMappedAttributes((AttributeCollectionMappingLine) line));
						// The dialog is attached under the button's root before doModal, and its
						// selection is read after doModal returns.
						dlg.setParent(addButton.getRoot());
						dlg.doModal();

						// If either the class or the attribute is null, nothing is added.
						if (dlg.getClassificationClass() != null && dlg.getClassificationAttribute() != null)
						{
							addAttribute(dlg.getClassificationClass(), dlg.getClassificationAttribute());
						}
					}
					else
					{
						// With no system version there is nothing to scope the dialog to, so an
						// error box with only an abort button is shown instead.
						Messagebox.show(Labels.getLabel("fentatro.attributeselection.systemversion.notselected.message"), // textlabel
								Labels.getLabel("fentatro.attributeselection.systemversion.notselected.title"), // title
								Messagebox.ABORT, Messagebox.ERROR);
					}
				}
				else
				{
					throw new IllegalArgumentException("invalid event");
				}
			}
		});
	}

	protected void addAttribute(final ClassificationClassModel classificationClass,
			final ClassificationAttributeModel classificationAttribute)
	{
		if (classificationAttribute != null)
		{
			// The new line is generated with the parent line's translator.
			final MappingLineModel attributeLine = getMappingLineService().generateTranslatorMappingLine(classificationClass,
					classificationAttribute, mappingLineModel.getTranslator());
			// Any source the generator set is cleared.
			attributeLine.setSource(null);

			// A localized attribute gets one atomic String child for the session's language ISO
			// code. The child shares the parent's property qualifier and also has no source.
			if (attributeLine instanceof LocalizedTranslatorMapping)
			{
				final LocalizedAtomicTypeMapping sessionLocalizedAtomic = new LocalizedAtomicTypeMapping(UISessionUtils
						.getCurrentSession().getLanguageIso(), String.class.getCanonicalName());
				sessionLocalizedAtomic.setPropDescriptorQualifier(attributeLine.getPropDescriptorQualifier());
				sessionLocalizedAtomic.setSource(null);

				attributeLine.addChild(sessionLocalizedAtomic);
			}

			mappingLineModel.addChild(attributeLine);
			// The event goes through currentMappingListView, the view held by the superclass, not
			// the view passed to getActions.
			currentMappingListView.getModel().fireEvent(new MappingLineAddedEvent(attributeLine));
		}
	}

	protected Map<ClassificationClassModel, List<ClassificationAttributeModel>> getMappedAttributes(
			final AttributeCollectionMappingLine mappingLine4Attributes)
	{
		// Groups mapped translator lines by classification class, in the order getMappedAttributes
		// returns them. For example, lines (C1,a), (C2,b), (C1,c) give {C1:[a,c], C2:[b]}. A
		// repeated attribute is listed twice, and a null class is a valid HashMap key.
		final Map<ClassificationClassModel, List<ClassificationAttributeModel>> mappedAttributes = new HashMap<ClassificationClassModel, List<ClassificationAttributeModel>>();

		for (final TranslatorMappingLine mappingLine : mappingLine4Attributes.getMappedAttributes())
		{
			final ClassificationClassModel classificationClass = mappingLine.getClassificationClass();

			if (mappedAttributes.containsKey(classificationClass))
			{
				final List<ClassificationAttributeModel> classificationAttributes = mappedAttributes.get(classificationClass);
				classificationAttributes.add(mappingLine.getClassificationAttribute());
			}
			else
			{
				final List<ClassificationAttributeModel> classificationAttributes = new ArrayList<ClassificationAttributeModel>();
				classificationAttributes.add(mappingLine.getClassificationAttribute());
				mappedAttributes.put(classificationClass, classificationAttributes);
			}
		}

		return mappedAttributes;
	}
}
