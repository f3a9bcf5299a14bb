/*
 * Renders the value cell of a localized mapping line whose value passes through an object
 * translator, and opens the translator-specific language dialog from the configure action.
 * createValueEditor builds a vertical box. Its first row holds the translator editor and a
 * language toggle button, and createUnitEditorComponent may add a unit picker beneath it. String
 * edits go to the child line whose attribute code matches the current language isocode and to the
 * parent line, and then the line's observers are notified. The services are looked up in the
 * Spring context on first use and cached in transient fields.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.catalog.enums.ClassificationAttributeTypeEnum;
import de.hybris.platform.catalog.model.classification.ClassAttributeAssignmentModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeUnitModel;
import de.hybris.platform.classification.ClassificationService;
import de.hybris.platform.classification.ClassificationSystemService;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.editor.impl.DefaultFeatureUnitUIEditor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.model.meta.impl.ClassAttributePropertyDescriptor;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.dialog.impl.LocalizedTranslatorMappingConfigureDlg;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.model.editor.impl.ObjectTranslatorUIEditor;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.spring.SpringUtil;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.SuspendNotAllowedException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Toolbarbutton;
import org.zkoss.zul.Treeitem;
import org.zkoss.zul.Vbox;

public class LocalizedTranslatorMappingLineComponent extends LocalizedTypeMappingLineComponent
{

	private static final String LANGUAGE_LOGO = "cockpit/images/language_logo.gif"; //$NON-NLS-1$

	/**
	 * Filled lazily by the getters below. Being transient, they are skipped by Java serialization
	 * and fetched again when found null.
	 */
	private transient ModelService modelService;
	private transient ClassificationService classificationService;
	private transient ClassificationSystemService classificationSystemService;


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.hybris.platform.importcockpit.components.mappingview.impl.LocalizedTypeMappingLineComponent#createValueEditor(de.hybris
	 * .platform.importcockpit.model.mappingview.mappingline.MappingLineModel,
	 * de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent)
	 */
	@Override
	protected void createValueEditor(final MappingLineModel line, final MappingListViewComponent mappingListView)
	{
		// The line's qualifier resolves the property descriptor, which reaches the editor under
		// the "propertyDescriptor" key.
		final PropertyDescriptor propDesc = getCockpitTypeService().getPropertyDescriptor(line.getPropDescriptorQualifier());
		final UIEditor editor = new ObjectTranslatorUIEditor();
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("propertyDescriptor", propDesc); //$NON-NLS-1$
		// A Vbox is used rather than the bare editor, so an optional unit editor can be stacked
		// under the editor row.
		valueBox = new Vbox();
		final Hbox valueRow = new Hbox();
		valueBox.appendChild(valueRow);
		final HtmlBasedComponent editorComponent = editor.createViewComponent(line.getValue(), parameters, new EditorListener()
		{
			@Override
			public void valueChanged(final Object value)
			{
				// Only String values are handled; other values change nothing. After the loop,
				// observers are notified even when no child matched the current language.
				if (value instanceof String)
				{
					for (final MappingLineModel child : line.getChildren())
					{
						// Only the child for the current language is written. For example, with
						// current isocode "en", only the child whose attribute code is "en"
						// receives the edit.
						if (child.getAttributeCode().equals(getCommonI18NService().getCurrentLanguage().getIsocode()))
						{
							//If the user has selected editor for the line, and the value is valid non empty string keep the current
							// value.
							// Otherwise the value has been cleared, so null it to trigger the translator.

							final String newValue = StringUtils.isNotBlank((String) value) ? (String) value : null;
							child.setValue(newValue);
							line.setValue(newValue);
							// The source is cleared on each matching child, and the loop always
							// runs over every child.
							child.setSource(null);
						}
					}

					// notify all observers
					line.notifyObservers();
				}
			}

			@Override
			public void actionPerformed(final String actionCode)
			{
			}
		});
		UITools.modifySClass(valueBox, "localizedMappingLine", true);
		final Toolbarbutton langbutton = new Toolbarbutton();
		langbutton.setImage(LANGUAGE_LOGO);
		UITools.modifySClass(langbutton, "localizedMappingLineLanguageImage", true);

		langbutton.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws Exception
			{
				// Toggles the tree item that is the grandparent of the value cell, if there is
				// one; otherwise the click does nothing.
				if (valueCell.getParent() != null && valueCell.getParent().getParent() instanceof Treeitem)
				{
					final Treeitem treeitem = (Treeitem) valueCell.getParent().getParent();
					treeitem.setOpen(!treeitem.isOpen());
				}
			}

		});

		valueRow.appendChild(editorComponent);
		valueRow.appendChild(langbutton);

		// The label is removed so the cell shows only the appended box.
		valueCell.setLabel(null);
		valueCell.appendChild(valueBox);

		valueBox.setVisible(true);

		// The line must be a TranslatorMappingLine or the cast fails. A null result means no unit
		// row is added.
		final HtmlBasedComponent unitComponent = createUnitEditorComponent((TranslatorMappingLine) line);
		if (unitComponent != null)
		{
			valueBox.appendChild(unitComponent);
		}

	}


	@Override
	protected void addClickHandlerConfigure(final HtmlBasedComponent button, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		// The line is stored on the button and read back from the event target when the click
		// arrives.
		button.setAttribute("onclick_actioncolumn_configure", line); //$NON-NLS-1$
		button.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws InterruptedException, SuspendNotAllowedException
			{
				// A click whose target lacks a MappingLineModel under this key raises
				// IllegalArgumentException instead of opening the dialog.
				if (event.getTarget() != null
						&& event.getTarget().getAttribute("onclick_actioncolumn_configure") instanceof MappingLineModel) //$NON-NLS-1$
				{
					final MappingLineModel line = (MappingLineModel) event.getTarget().getAttribute("onclick_actioncolumn_configure"); //$NON-NLS-1$
					// The line must be a LocalizedTranslatorMapping. The dialog is attached to the
					// button's root and shown modally.
					final LocalizedTranslatorMappingConfigureDlg win = LocalizedTranslatorMappingConfigureDlg.createWindow(
							(LocalizedTranslatorMapping) line, mappingListView);
					win.setParent(button.getRoot());
					win.doModal();
				}
				else
				{
					throw new IllegalArgumentException("invalid event");//$NON-NLS-1$
				}

			}
		});

	}

	@Override
	protected HtmlBasedComponent createUnitEditorComponent(final TranslatorMappingLine line)
	{
		// The descriptor must be a ClassAttributePropertyDescriptor, because its attribute
		// assignment is loaded through the model service.
		final ClassAttributePropertyDescriptor propDesc = (ClassAttributePropertyDescriptor) getCockpitTypeService()
				.getPropertyDescriptor(line.getPropDescriptorQualifier());
		final DefaultFeatureUnitUIEditor unitEditor = new DefaultFeatureUnitUIEditor();
		final ClassAttributeAssignmentModel assignmentModel = getModelService().get(propDesc.getAttributeAssignment());
		// Only NUMBER classification attributes get a unit editor. Every other type returns null,
		// so createValueEditor adds nothing.
		if (!assignmentModel.getAttributeType().equals(ClassificationAttributeTypeEnum.NUMBER))
		{
			return null;
		}

		final List<Object> selectable = new ArrayList<Object>();
		// A blank entry is always placed first in the choice list.
		selectable.add(""); //$NON-NLS-1$
		// With no fixed unit, all units of the assignment's system version are offered. Otherwise
		// the list holds the fixed unit and its convertible units. For example, a unit with two
		// convertible units gives four entries: blank, unit, and the two others.
		if (assignmentModel.getUnit() == null)
		{
			final List<ClassificationAttributeUnitModel> units = getClassificationService().getAttributeUnits(
					assignmentModel.getSystemVersion());
			selectable.addAll(getCockpitTypeService().wrapItems(units));
		}
		else
		{
			selectable.add(getCockpitTypeService().wrapItem(assignmentModel.getUnit()));
			selectable.addAll(getCockpitTypeService().wrapItems(assignmentModel.getUnit().getConvertibleUnits()));
		}

		unitEditor.setAvailableValues(selectable);

		TypedObject selectedUnit = null;
		// A stored unit code is resolved in the catalog version of the line's classification class
		// and preselected; a null code leaves nothing selected.
		if (line.getUnitCode() != null)
		{
			final ClassificationAttributeUnitModel selectedUnitModel = getClassificationSystemService().getAttributeUnitForCode(
					line.getClassificationClass().getCatalogVersion(), line.getUnitCode());
			selectedUnit = getCockpitTypeService().wrapItem(selectedUnitModel);
		}
		// Unit changes are passed to a listener bound to this line.
		return unitEditor.createViewComponent(selectedUnit, Collections.<String, Object> emptyMap(),
				new ClassificationAttributeUnitValueChangedEditorListener(line));
	}

	/**
	 * @return the modelService
	 */
	@Override
	public ModelService getModelService()
	{
		// The other two getters work the same way: the bean is looked up by name the first time it
		// is needed and then reused.
		if (modelService == null)
		{
			modelService = (ModelService) SpringUtil.getBean("modelService");//$NON-NLS-1$
		}
		return modelService;
	}

	/**
	 * @return the classificationService
	 */
	@Override
	public ClassificationService getClassificationService()
	{
		if (classificationService == null)
		{
			classificationService = (ClassificationService) SpringUtil.getBean("classificationService");//$NON-NLS-1$
		}
		return classificationService;
	}

	/**
	 * @return the classificationSystemService
	 */
	@Override
	public ClassificationSystemService getClassificationSystemService()
	{
		if (classificationSystemService == null)
		{
			classificationSystemService = (ClassificationSystemService) SpringUtil.getBean("classificationSystemService");//$NON-NLS-1$
		}
		return classificationSystemService;
	}


}
