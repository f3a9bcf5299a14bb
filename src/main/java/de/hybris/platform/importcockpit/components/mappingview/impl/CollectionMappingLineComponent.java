/*
 * Mapping-tree row for a collection-valued line. Its add button asks the mapping line service for
 * a new collection entry and announces it with a MappingLineAddedEvent. It builds a
 * reference-collection editor whose selection regenerates the line's sub-lines. It also adds
 * replace/append radio buttons that set the line's collection import mode. The editor code and
 * parameters come from the mappingLine configuration of the mapping's base type.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.ReferenceUIEditor;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.referenceeditor.impl.DefaultReferenceCollectionUIEditor;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.enums.CollectionImportMode;
import de.hybris.platform.importcockpit.events.impl.MappingLineAddedEvent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Image;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

public class CollectionMappingLineComponent extends DefaultMappingLineComponent
{
	/**
	 * Messages are logged under the DefaultMappingLineComponent category.
	 */
	private static final Logger LOG = Logger.getLogger(DefaultMappingLineComponent.class);

	private static final String ADD_PLUS_ICON = "/fentatro/images/add_btn.gif";

	@Override
	protected List<HtmlBasedComponent> getActions(final MappingListViewComponent mappingListView)
	{
		final List<HtmlBasedComponent> result = super.getActions(mappingListView);

		// create add button
		if (hasAddAction())
		{
			final Image addButton = new Image(ADD_PLUS_ICON);
			// Inserting at size - 1 keeps the superclass's last action last, so [A, B] becomes [A,
			// add, B]; this needs at least one action from super.
			result.add(result.size() - 1, addButton);

			final Image splitter = new Image("/cockpit/images/splitter_grey.gif");
			splitter.setSclass("actionsSplitter");
			// The splitter lands right after the button: [A, add, splitter, B].
			result.add(result.size() - 1, splitter);

			addButton.setTooltiptext(Labels.getLabel("fentatro.mapping.line.action.add"));
			addClickHandlerAdd(addButton, mappingLineModel, mappingListView);
		}
		return result;
	}

	/**
	 * @return whether the add action is offered for this line
	 */
	private boolean hasAddAction()
	{
		return true;
	}

	@Override
	protected void createValueEditor(final MappingLineModel line, final MappingListViewComponent mappingListView)
	{
		// All three stay null when there is no configuration or the line has no qualifier, and
		// getUIEditor is then called with nulls.
		String editorCode = null;
		Map<String, String> editorParams = null;
		PropertyDescriptor propertyDescriptor = null;
		final String propertyQualifier = line.getPropDescriptorQualifier();
		final MappingLineConfiguration mappingLineConfiguration = UISessionUtils
				.getCurrentSession()
				.getUiConfigurationService()
				.getComponentConfiguration(
						getCockpitTypeService().getObjectTemplate(line.getMapping().getBaseTypeModel().getCode()), "mappingLine",
						MappingLineConfiguration.class);
		// A missing configuration is only logged, and editor creation continues.
		if (mappingLineConfiguration == null)
		{
			LOG.error("no mapping line configuration available.");
		}
		else if (propertyQualifier != null)
		{
			propertyDescriptor = getCockpitTypeService().getPropertyDescriptor(propertyQualifier);
			editorCode = mappingLineConfiguration.getEditorCode(propertyQualifier);
			editorParams = mappingLineConfiguration.getParameterMap(propertyQualifier);
		}

		// Create editor for value
		// start editor for selected property
		final UIEditor uiEditor = EditorHelper.getUIEditor(propertyDescriptor, editorCode);
		if (uiEditor instanceof ReferenceUIEditor)
		{
			final String valueTypeCode = getCockpitTypeService().getValueTypeCode(propertyDescriptor);
			((ReferenceUIEditor) uiEditor).setRootType(getCockpitTypeService().getObjectType(valueTypeCode));
		}

		// Only a DefaultReferenceCollectionUIEditor creates a view component; for any other
		// editor, valueBox keeps whatever it held before.
		if (uiEditor instanceof DefaultReferenceCollectionUIEditor)
		{
			// Null editor parameters are replaced by an empty map.
			valueBox = uiEditor.createViewComponent(line.getValue(), (editorParams == null ? Collections.EMPTY_MAP : editorParams),
					new EditorListener()
					{

						@Override
						public void valueChanged(final Object value)
						{
							// Values that are not collections are ignored.
							if (!(value instanceof Collection))
							{
								return;
							}

							final Collection<ItemModel> unwrappedItems = getCockpitTypeService().unwrapItems((Collection) value);
							// Old sub-lines are cleared only when the selection unwraps to at
							// least one item. An empty selection keeps them and passes an empty
							// collection to the generator.
							if (CollectionUtils.isNotEmpty(unwrappedItems))
							{
								line.getChildren().clear();
							}
							final boolean newLineAdded = getMappingLineService().generateMappedSubMappingLines(line, unwrappedItems);

							// The event fires only when the service reports that it added a line.
							if (newLineAdded)
							{
								mappingListView.getModel().fireEvent(new MappingLineAddedEvent(this));
							}
						}

						@Override
						public void actionPerformed(final String actionCode)
						{
							// no action

						}
					});
		}

		// valueBox is attached to valueCell and shown only when it is not null.
		if (valueBox != null)
		{
			valueBox.setParent(valueCell);
			valueBox.setVisible(true);
		}
	}

	/**
	 * @see de.hybris.platform.importcockpit.components.mappingview.impl.DefaultMappingLineComponent#updateType()
	 */
	@Override
	protected void updateType()
	{
		super.updateType();

		// The radio group is appended to typeCell after super.updateType has run.
		renderModeRadiogroup();
	}

	private void renderModeRadiogroup()
	{
		final Radiogroup radiogroup = new Radiogroup();
		radiogroup.setParent(typeCell);
		UITools.modifySClass(radiogroup, "collectionLineModesRadiogroup", true);

		final Radio rReplace = new Radio(Labels.getLabel("fentatro.mapping.line.collectionmode.replace"));
		// Each radio carries its CollectionImportMode as an attribute, and the onCheck handler
		// reads it back.
		rReplace.setAttribute("collectionElementsImportMode", CollectionImportMode.REPLACE);
		rReplace.setParent(radiogroup);
		UITools.modifySClass(rReplace, "collectionLineReplaceMode", true);

		final Radio rAppend = new Radio(Labels.getLabel("fentatro.mapping.line.collectionmode.append"));
		rAppend.setAttribute("collectionElementsImportMode", CollectionImportMode.APPEND);
		rAppend.setParent(radiogroup);

		// APPEND is checked only when the line's mode is APPEND; a null or REPLACE mode checks
		// Replace. mappingLineModel must be a CollectionMappingLine, or the cast throws.
		if (CollectionImportMode.APPEND.equals(((CollectionMappingLine) mappingLineModel).getCollectionImportMode()))
		{
			rAppend.setChecked(true);
		}
		else
		{
			rReplace.setChecked(true);
		}

		addModeChangeHandlerRadio(radiogroup, mappingLineModel);

	}


	/**
	 * Sets mode of collection elements import
	 */
	private void addModeChangeHandlerRadio(final Radiogroup radiogroup, final MappingLineModel mappingLineModel)
	{
		radiogroup.addEventListener("onCheck", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (event instanceof CheckEvent)
				{
					// The first checked radio's mode is written to the line, and the loop stops
					// there.
					for (final Object radio : radiogroup.getChildren())
					{
						if (radio instanceof Radio && ((Radio) radio).isChecked())
						{
							((CollectionMappingLine) mappingLineModel).setCollectionImportMode((CollectionImportMode) ((Radio) radio)
									.getAttribute("collectionElementsImportMode"));
							break;
						}
					}
				}
			}
		});
	}

	private void addClickHandlerAdd(final HtmlBasedComponent addButton, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		addButton.setAttribute("onclick_actioncolumn_configure", line);
		addButton.addEventListener("onClick", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (event.getTarget() != null
						&& (event.getTarget().getAttribute("onclick_actioncolumn_configure") instanceof MappingLineModel))
				{
					// The line is read back from the button's attribute, so it must be a
					// CollectionMappingLine.
					final CollectionMappingLine line = (CollectionMappingLine) event.getTarget().getAttribute(
							"onclick_actioncolumn_configure");

					// The event reports the line that addCollectionEntry returns.
					final MappingLineModel mappingLine = getMappingLineService().addCollectionEntry(line);
					mappingListView.getModel().fireEvent(new MappingLineAddedEvent(mappingLine));
				}
				else
				{
					// A click whose target lacks a mapping line model is rejected.
					throw new IllegalArgumentException("invalid event");
				}
			}
		});
	}
}
