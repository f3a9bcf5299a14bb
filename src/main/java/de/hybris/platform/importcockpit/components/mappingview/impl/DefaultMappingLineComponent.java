/*
 * Renders one line of an import mapping as a ZK tree row, with cells for the open/close toggle,
 * the assigned source column, an editable constant value, the target type with an optional
 * format-pattern drop-down, a unique-key check box and action buttons. initialize builds the cells
 * once, registers the row as an observer of its MappingLineModel, wires drag-and-drop and then
 * calls update, which rebuilds the content of each cell from the model. User actions such as
 * drops, value edits, check box toggles, format selection and deletion write into the model. They
 * then notify its observers, send global session events and fire events on the list view's model
 * so the surrounding view can refresh. The services are resolved lazily from the Spring context
 * unless they were injected through the setters.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.catalog.enums.ClassificationAttributeTypeEnum;
import de.hybris.platform.catalog.model.classification.ClassAttributeAssignmentModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeUnitModel;
import de.hybris.platform.classification.ClassificationService;
import de.hybris.platform.classification.ClassificationSystemService;
import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.editor.impl.DefaultBooleanUIEditor;
import de.hybris.platform.cockpit.model.editor.impl.DefaultDateUIEditor;
import de.hybris.platform.cockpit.model.editor.impl.DefaultFeatureUnitUIEditor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.model.meta.impl.ClassAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.mappingview.MappingLineComponent;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.events.impl.MappingLineRemovedEvent;
import de.hybris.platform.importcockpit.events.impl.RemoveAlreadyMappedEvent;
import de.hybris.platform.importcockpit.events.impl.TargetAttributeDroppedEvent;
import de.hybris.platform.importcockpit.format.FormatBuilder;
import de.hybris.platform.importcockpit.format.model.AbstractImportFormat;
import de.hybris.platform.importcockpit.format.model.ImportFormat;
import de.hybris.platform.importcockpit.model.editor.impl.ObjectTranslatorUIEditor;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.AtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.VirtualMappingLine;
import de.hybris.platform.importcockpit.services.config.mapping.MappingLineConfiguration;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineService;
import de.hybris.platform.importcockpit.util.FentaTroUtils;
import de.hybris.platform.servicelayer.model.ModelService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelArray;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Treecell;
import org.zkoss.zul.Treerow;
import org.zkoss.zul.Vbox;
import org.zkoss.zul.api.Treeitem;
import org.zkoss.zul.impl.XulElement;

/**
 * Component defining the look and feel of a mapping line.
 */
public class DefaultMappingLineComponent extends Treerow implements MappingLineComponent
{
	/**
	 * Bean ID for {@link FormatBuilder}
	 */
	public static final String FORMAT_BUILDER_BEAN_ID = "formatBuilder";

	/**
	 * logger
	 */
	private static final Logger LOG = Logger.getLogger(DefaultMappingLineComponent.class);

	/**
	 * Style class for invalid mapping lines
	 */
	private static final String SCLASS_INVALID_MAPPING_LINE = "invalidMappingLine";

	/**
	 * Style class used for coloring unique model attribute mapping lines
	 */
	private static final String SCLASS_UNIQUE_MODEL_ATTRIBUTE = "uniqueModelAttributeMappingLine";

	/**
	 * Trash icon.
	 */
	private static final String DELETE_TRASH_ICON = "/fentatro/images/cnt_elem_remove_action.png";

	/**
	 * Mapping line
	 */
	protected transient MappingLineModel mappingLineModel;

	/**
	 * Cell containing the drop-down button to open and close parent mapping lines.
	 */
	protected transient Treecell dropDownCell;

	/**
	 * Cell containing the source attribute information.
	 */
	protected transient Treecell sourceCell;

	/**
	 * Cell containing the value.
	 */
	protected transient Treecell valueCell;

	/**
	 * component responsible for displaying the value of the mapping line.
	 */
	protected transient HtmlBasedComponent valueBox;

	/**
	 * Cell containing the selector check box.
	 */
	protected transient Treecell selectorCell;

	/**
	 * Check box for selecting out the unique key mappings.
	 */
	protected transient Checkbox selectorBox;

	/**
	 * Cell containing the type of the tree cell item.
	 */
	protected transient Treecell typeCell;

	/**
	 * Cell containing action buttons.
	 */
	protected transient Treecell actionsCell;

	/**
	 * Utility cell
	 */
	protected transient Treecell separatorCell;

	/**
	 * Drop down box containing available format patterns if applicable.
	 */
	protected transient Listbox formatPatternsList;

	/**
	 * Parent list view component
	 */
	protected transient MappingListViewComponent currentMappingListView;

	/**
	 * The cockpit type service resolves property descriptors by qualifier and wraps platform items
	 * as typed objects; the servicelayer TypeService below has the same simple name, so it is
	 * referenced by its fully qualified type.
	 */
	private transient TypeService cockpitTypeService;
	private transient de.hybris.platform.servicelayer.type.TypeService typeService;

	/**
	 * Every service field is transient and its getter fills it on first access, so after
	 * deserialization the null field is looked up again instead of failing.
	 */
	private transient MappingLineService mappingLineService;
	private transient FentaTroMappingService mappingService;
	private transient MappingLineConfigService mappingLineConfigService;
	private transient FormatBuilder formatBuilder;
	private transient ModelService modelService;
	private transient ClassificationService classificationService;
	private transient ClassificationSystemService classificationSystemService;

	/**
	 * Has no setter, so the bean registered under FORMAT_BUILDER_BEAN_ID must be present in the
	 * Spring context that SpringUtil reaches.
	 */
	private FormatBuilder getFormatBuilder()
	{
		if (this.formatBuilder == null)
		{
			this.formatBuilder = (FormatBuilder) SpringUtil.getBean(FORMAT_BUILDER_BEAN_ID);
		}
		return this.formatBuilder;
	}

	/**
	 * Falls back to the type service of the current cockpit UI session rather than a Spring bean,
	 * so the first call must happen while a UI session is active.
	 */
	protected TypeService getCockpitTypeService()
	{
		if (this.cockpitTypeService == null)
		{
			this.cockpitTypeService = UISessionUtils.getCurrentSession().getTypeService();
		}
		return this.cockpitTypeService;
	}

	@Required
	public void setCockpitTypeService(final TypeService cockpitTypeService)
	{
		this.cockpitTypeService = cockpitTypeService;
	}

	protected de.hybris.platform.servicelayer.type.TypeService getTypeService()
	{
		if (this.typeService == null)
		{
			this.typeService = (de.hybris.platform.servicelayer.type.TypeService) SpringUtil.getBean("typeService");
		}
		return this.typeService;
	}

	@Required
	public void setTypeService(final de.hybris.platform.servicelayer.type.TypeService typeService)
	{
		this.typeService = typeService;
	}

	protected MappingLineService getMappingLineService()
	{
		if (this.mappingLineService == null)
		{
			this.mappingLineService = (MappingLineService) SpringUtil.getBean("mappingLineService");
		}
		return this.mappingLineService;
	}

	@Required
	public void setMappingLineService(final MappingLineService mappingLineService)
	{
		this.mappingLineService = mappingLineService;
	}

	protected FentaTroMappingService getMappingService()
	{
		if (this.mappingService == null)
		{
			this.mappingService = (FentaTroMappingService) SpringUtil.getBean("fentaTroMappingService");
		}
		return this.mappingService;
	}

	@Required
	public void setMappingService(final FentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}

	protected MappingLineConfigService getMappingLineConfigService()
	{
		if (this.mappingLineConfigService == null)
		{
			this.mappingLineConfigService = (MappingLineConfigService) SpringUtil.getBean("mappingLineConfigService");
		}
		return this.mappingLineConfigService;
	}

	@Required
	public void setMappingLineConfigService(MappingLineConfigService mappingLineConfigService)
	{
		this.mappingLineConfigService = mappingLineConfigService;
	}

	/**
	 * @return the modelService
	 */
	public ModelService getModelService()
	{
		if (modelService == null)
		{
			this.modelService = (ModelService) SpringUtil.getBean("modelService");
		}
		return modelService;
	}

	public ClassificationService getClassificationService()
	{
		if (classificationService == null)
		{
			this.classificationService = (ClassificationService) SpringUtil.getBean("classificationService");
		}
		return classificationService;
	}

	/**
	 * @return the classificationSystemService
	 */
	public ClassificationSystemService getClassificationSystemService()
	{
		if (classificationSystemService == null)
		{
			this.classificationSystemService = (ClassificationSystemService) SpringUtil.getBean("classificationSystemService");
		}
		return classificationSystemService;
	}

	/**
	 * Cells are attached in a fixed order (drop-down, source, value, type, selector, actions,
	 * separator), and that order is the column order of the row. currentMappingListView is not set
	 * here; callers set it through setListView. The final update call fills every cell, so the
	 * model must already be usable when this runs.
	 */
	@Override
	public void initialize(final MappingLineModel line, final Component parentComponent,
			final MappingListViewComponent mappingListView)
	{
		mappingLineModel = line;

		// ----------------- Apply ID and Append it to parent. -----------------
		applyCockpitTestID(parentComponent);
		this.setParent(parentComponent);

		// ----------------- Register as observer and add the dropdown cell. -----------------
		mappingLineModel.removeObserver(this);
		mappingLineModel.addObserver(this);
		dropDownCell = new Treecell();
		dropDownCell.setVisible(true);
		dropDownCell.setParent(this);
		UITools.modifySClass(dropDownCell, "dropDownCell", true);

		// ----------------- source column with DND -----------------
		sourceCell = new Treecell();
		sourceCell.setVisible(true);
		sourceCell.setParent(this);

		UITools.modifySClass(sourceCell, "sourceCell", true);
		// A locked source gets no drop handler and no droppable marker, so no source column can be
		// dragged onto this cell.
		if (line.isSourceLocked())
		{
			sourceCell.setDroppable(null);
			sourceCell.appendChild(new Label(Labels.getLabel("fentatro.mapping.line.indentchar")));
		}
		else
		{
			addDropHandlerSource(sourceCell, mappingListView);
		}

		// ----------------- Adding Label for constant or value -----------------
		valueCell = new Treecell();
		valueCell.setParent(this);

		// ----------------- Column showing the type. -----------------
		typeCell = new Treecell();
		typeCell.setParent(this);
		// One listbox is created per row and reused; updateType clears the type cell, which
		// removes it, and fillFormatPatternsBox appends it again when the line is of number or
		// date type.
		formatPatternsList = new Listbox();

		// ----------------- Column showing the unique Selector -----------------
		selectorCell = new Treecell();
		selectorCell.setParent(this);
		selectorBox = new Checkbox();
		selectorBox.setParent(selectorCell);

		// The check box is enabled only when the line belongs to a mapping that allows manual
		// unique selection; updateSelector may still disable it for nested lines and never enables
		// it again.
		boolean disabled = true;
		if (mappingLineModel.getMapping() != null)
		{
			disabled = !mappingLineModel.getMapping().isManualUniqueOption();
		}
		selectorBox.setDisabled(disabled);
		addChangeHandlerSelector(selectorBox);

		// ----------------- Column showing the action buttons (e.g. delete). -----------------
		actionsCell = new Treecell();
		actionsCell.setParent(this);
		UITools.modifySClass(actionsCell, "actionsCell", true);

		// utility cell
		separatorCell = new Treecell();
		separatorCell.setParent(this);

		// virtual mapping lines accept dropped target attributes
		if (this.mappingLineModel instanceof VirtualMappingLine)
		{
			// The whole row becomes a drop target for target attributes, in addition to the source
			// cell's own drop handler.
			addDropHandlerTarget(mappingListView);
		}

		update(mappingListView);
	}


	@Override
	public void setListView(final MappingListViewComponent mappingListView)
	{
		this.currentMappingListView = mappingListView;
	}

	@Override
	public void updateCollapsed(final MappingListViewComponent mappingListView)
	{
		if (mappingListView != null)
		{
			mappingListView.updateOpen(this, getModel().isCollapsed(), null);
		}
	}

	/**
	 * Steps run in a fixed order. updateType clears the type cell before updateLines4Attributes
	 * and updateTranslatorLine overwrite its label and tooltip. updateActions fills the actions
	 * cell before updateLines4Attributes may empty it for composed children of attribute
	 * collections. A non-null argument that is not a MappingListViewComponent fails at the casts
	 * with a ClassCastException.
	 */
	@Override
	public void update(final Object mappingListViewToUpdate)
	{
		Object mappingListView = mappingListViewToUpdate;

		// fall back to the list view set via setListView
		if (mappingListView == null)
		{
			mappingListView = this.currentMappingListView;
		}
		updateSource((MappingListViewComponent) mappingListView);
		updateValue((MappingListViewComponent) mappingListView);
		updateSelector();
		updateType();
		updateActions((MappingListViewComponent) mappingListView);
		updateLines4Attributes();
		updateTranslatorLine();

		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug(new StringBuilder().append("Cockpit Test ComponentID= ").append(getId()).toString());
			}
		}
	}

	/**
	 * Unregisters the row when its desktop goes away, so the model no longer notifies a component
	 * that cannot be displayed.
	 */
	public void desktopRemoved(final Desktop desktop)
	{
		mappingLineModel.removeObserver(this);
	}

	/**
	 * Creates an input field for the value. To be overriden by more specific adapters creating the respective input.
	 * 
	 * @param line
	 *           the mappingLine to edit
	 * @param mappingListView
	 *           the list view
	 */
	protected void createValueEditor(final MappingLineModel line, final MappingListViewComponent mappingListView)
	{
		valueBox = new Vbox();
		final Hbox valueRow = new Hbox();
		valueBox.appendChild(valueRow);
		UIEditor editor;

		if (line instanceof TranslatorMappingLine)
		{
			editor = new ObjectTranslatorUIEditor();
		}
		else
		{
			if (line.getPropDescriptorQualifier() == null)
			{
				// no property descriptor, no editor
				return;
			}
			String editorCode = getEditorCode(line);

			editor = EditorHelper.getUIEditor(
					getCockpitTypeService().getPropertyDescriptor(line.getPropDescriptorQualifier()), editorCode);
		}

		if (LOG.isDebugEnabled())
		{
			LOG.debug("editor for mapping line : " + line.getAttributeCode() + " | Ui editor : " + editor);
		}

		HtmlBasedComponent editorComponent;
		if (editor instanceof DefaultDateUIEditor)
		{
			editorComponent = createDateValueBox(line, editor);
		}
		else if (editor instanceof DefaultBooleanUIEditor)
		{
			editorComponent = createBooleanValueBox(line, editor);
		}
		else
		{
			editorComponent = createTextValueBox(line, editor);
		}

		valueRow.appendChild(editorComponent);

		// For a locked value the editor is still built but never attached; the cell only shows the
		// indent label.
		if (line.isValueLocked())
		{
			valueCell.getChildren().clear();
			valueCell.appendChild(new Label(Labels.getLabel("fentatro.mapping.line.indentchar")));
		}
		else if (valueBox != null)
		{
			// Fixed widths keep the value column aligned across rows.
			valueBox.setWidth("190px");
			UITools.modifyStyle(valueCell, "width", "200px !important");
			valueBox.setParent(valueCell);
			// Number lines whose attribute code is exactly "price" keep their editor attached but
			// hidden.
			if ((getMappingLineService().isLineOfNumberType(line) && "price".equals(line.getAttributeCode())))
			{
				valueBox.setVisible(false);
			}
			else
			{
				valueBox.setVisible(true);
			}
		}

		// Translator lines with a property descriptor may get a unit selector appended under the
		// value row; createUnitEditorComponent returns null for non-number classification
		// attributes, and then nothing is added.
		if (line instanceof TranslatorMappingLine && line.getPropDescriptorQualifier() != null)
		{
			final HtmlBasedComponent component = createUnitEditorComponent((TranslatorMappingLine) line);
			if (component != null)
			{
				valueBox.appendChild(component);
			}
		}
	}

	/**
	 * Returns null when no configuration exists for the line, which is logged as an error, or when
	 * the line has no property descriptor qualifier; otherwise the configuration maps the
	 * qualifier to an editor code.
	 */
	protected String getEditorCode(MappingLineModel mappingLineModel)
	{
		String editorCode = null;
		String propertyQualifier = mappingLineModel.getPropDescriptorQualifier();
		MappingLineConfiguration config = getMappingLineConfigService().getMappingLineConfiguration(mappingLineModel);

		if (config == null)
		{
			LOG.error("no mapping line configuration available.");
		}
		else if (propertyQualifier != null)
		{
			editorCode = config.getEditorCode(propertyQualifier);
		}
		return editorCode;
	}

	/**
	 * Creates a check box based editor component for booleans
	 */
	protected HtmlBasedComponent createBooleanValueBox(final MappingLineModel line, final UIEditor editor)
	{
		return editor.createViewComponent(mappingLineModel.getValue() == null ? null
				: Boolean.valueOf(mappingLineModel.getValue()), Collections.EMPTY_MAP, new EditorListener()
		{
			@Override
			@SuppressWarnings("deprecation")
			public void valueChanged(final Object value)
			{
				if (value instanceof Boolean)
				{
					mappingLineModel.setValue(value.toString());
					if (mappingLineModel.getSource() != null)
					{
						mappingLineModel.setSource(null);
					}
					mappingLineModel.notifyObservers();
				}
			}

			@Override
			public void actionPerformed(final String action)
			{
				// nothing
			}

		});
	}

	/**
	 * Create a text box based editor component for strings and numbers
	 */
	protected HtmlBasedComponent createTextValueBox(final MappingLineModel line, final UIEditor editor)
	{
		// The property descriptor is passed as an editor parameter only when the line has a
		// qualifier. In the listener a blank string is stored as null, so "   " clears the
		// constant. A number is stored through toString and also resets the format pattern. Both
		// branches drop any assigned source. notifyObservers runs for every change, including
		// values of other types that are not stored.
		Map<String, Object> parameters = new HashMap<String, Object>();
		if (line.getPropDescriptorQualifier() != null)
		{
			parameters.put("propertyDescriptor", UISessionUtils.getCurrentSession().getTypeService()
					.getPropertyDescriptor(line.getPropDescriptorQualifier()));
		}
		return editor.createViewComponent(line.getValue(), parameters, new EditorListener()
		{
			@Override
			@SuppressWarnings("deprecation")
			public void valueChanged(final Object value)
			{
				if (value instanceof String)
				{
					line.setValue(StringUtils.isNotBlank((String) value) ? (String) value : null);
					if (line.getSource() != null)
					{
						line.setSource(null);
					}
				}
				else if (value instanceof Number)
				{
					line.setValue(value.toString());
					line.setFormatPattern(null); // No previous format pattern is applicable anymore for the changed
														// value. Reset it.
					if (line.getSource() != null)
					{
						line.setSource(null);
					}
				}
				line.notifyObservers();
			}

			@Override
			public void actionPerformed(final String action)
			{
				// nothing
			}

		});
	}

	/**
	 * Creates a date box based editor component for dates
	 */
	protected HtmlBasedComponent createDateValueBox(final MappingLineModel line, final UIEditor editor)
	{
		// The stored string is parsed with the line's format pattern, or with the default
		// SimpleDateFormat when none is set. When parsing fails, the error is logged and the
		// editor opens empty instead of failing. A chosen Date is written back with the same
		// format, so what is written can be read back by the next render.
		Date dateValue = null;
		if (line.getValue() != null)
		{
			try
			{
				dateValue = createDateFormat(line.getFormatPattern()).parse(line.getValue());
			}
			catch (final ParseException e)
			{
				if (LOG.isDebugEnabled())
				{
					LOG.info("Error when parse date value, ", e);
				}
				else
				{
					LOG.info(new StringBuilder().append("Error when parse date value, ").append(e.getMessage()).toString());
				}
			}
		}
		return editor.createViewComponent(dateValue, Collections.EMPTY_MAP, new EditorListener()
		{
			@Override
			@SuppressWarnings("deprecation")
			public void valueChanged(final Object value)
			{
				if (value instanceof Date)
				{
					line.setValue(createDateFormat(line.getFormatPattern()).format((Date) value));
					if (line.getSource() != null)
					{
						line.setSource(null);
					}
					line.notifyObservers();
				}
			}

			@Override
			public void actionPerformed(final String action)
			{
				// nothing
			}

		});
	}

	/**
	 * A null pattern yields the default SimpleDateFormat of the JVM's default locale; otherwise
	 * the pattern and locale come from the ImportFormat. A new instance is created for each call.
	 */
	private static DateFormat createDateFormat(final ImportFormat formatPattern)
	{
		if (formatPattern == null)
		{
			return new SimpleDateFormat();
		}
		else
		{
			return new SimpleDateFormat(formatPattern.getPattern(), formatPattern.getLocale());
		}
	}

	/**
	 * Runs after updateType and updateActions and overrides them. Attribute collection lines show
	 * their translator qualifier in the type cell. Atomic children of such a line show a fixed
	 * attribute-name label. Composed children of such a line lose their action buttons, so they
	 * cannot be deleted from this row.
	 */
	private void updateLines4Attributes()
	{
		if (mappingLineModel instanceof AttributeCollectionMappingLine)
		{
			typeCell.getChildren().clear();
			typeCell.appendChild(new Label(((AttributeCollectionMappingLine) mappingLineModel).getTranslatorQualifier()));
			typeCell.setTooltiptext(((AttributeCollectionMappingLine) mappingLineModel).getTranslatorQualifier());
		}
		if (this.mappingLineModel.getParent() instanceof AttributeCollectionMappingLine
				&& (mappingLineModel instanceof AtomicTypeMapping))
		{
			typeCell.getChildren().clear();
			typeCell.appendChild(new Label(Labels.getLabel("fentatro.mapping.line.attribute.name")));
		}
		if (this.mappingLineModel.getParent() instanceof AttributeCollectionMappingLine
				&& (mappingLineModel instanceof ComposedTypeMappingLine))
		{
			actionsCell.getChildren().clear();
		}
	}

	/**
	 * Only the tooltip of the cell is set here; the label text stays as updateType built it.
	 */
	private void updateTranslatorLine()
	{
		if (mappingLineModel instanceof TranslatorMappingLine)
		{
			typeCell.setTooltiptext(((TranslatorMappingLine) mappingLineModel).getTranslatorQualifier());
		}
	}

	/**
	 * Labels longer than 12 characters are cut to their first 12 plus "...", so
	 * "productDescription" shows as "productDescr..." with the full text as tooltip. With a
	 * source, the cell becomes draggable and carries the source column and the line as attributes.
	 * The drop handler and removeTargetSourceCell read those attributes. The context menu is
	 * rebuilt on each call because the children were cleared.
	 */
	protected void updateSource(final MappingListViewComponent mappingListView)
	{
		sourceCell.getChildren().clear();
		if (this.mappingLineModel.getSource() != null && this.mappingLineModel.getSource().getLabel() != null)
		{
			sourceCell.getChildren().clear();
			String label = null;
			if (this.mappingLineModel.getSource().getLabel().length() > 12)
			{
				label = new StringBuilder().append(this.mappingLineModel.getSource().getLabel().substring(0, 12)).append("...")
						.toString();
			}
			else
			{
				label = this.mappingLineModel.getSource().getLabel();
			}
			final Label sourceLabel = new Label(label);
			sourceCell.appendChild(sourceLabel);
			sourceCell.setTooltiptext(this.mappingLineModel.getSource().getLabel());
			sourceCell.setDraggable("dnd_dragid");
			sourceCell.setAttribute("dnd_sourcecolumn_source", this.mappingLineModel.getSource());
			sourceCell.setAttribute("onclick_sourcecolumn_removesourceassignment", this.mappingLineModel);
			addContextMenu(sourceCell, this.mappingLineModel, mappingListView);
		}
	}

	/**
	 * Detaches the previous editor first so repeated updates do not stack editors in the value
	 * cell.
	 */
	protected void updateValue(final MappingListViewComponent mappingListView)
	{
		if (valueBox != null)
		{
			valueBox.detach();
		}
		createValueEditor(this.mappingLineModel, mappingListView);
	}


	/**
	 * The check box mirrors the model's unique flag. Lines below the top level (level > 0) are
	 * always disabled. Attributes that the type system marks unique get a highlight class on the
	 * selector cell, which is only ever added here and never removed.
	 */
	protected void updateSelector()
	{
		final boolean isAttributeUnique = (this.mappingLineModel.getAttributeDescriptor() != null) ? this.mappingLineModel
				.getAttributeDescriptor().getUnique() : false;
		selectorBox.setChecked(this.mappingLineModel.isUnique());
		if (this.mappingLineModel.getLevel() > 0)
		{
			selectorBox.setDisabled(true);
		}
		if (isAttributeUnique)
		{
			UITools.modifySClass((HtmlBasedComponent) selectorBox.getParent(), DefaultMappingLineComponent.SCLASS_UNIQUE_MODEL_ATTRIBUTE, true);
		}
	}

	/**
	 * The label text comes from assembleDisplayType, or is empty when that returns null. The
	 * invalid style is put on the label only when the model is invalid and the row's own sclass
	 * does not already carry it. Number lines are checked before date lines, so a line that
	 * matches both gets number formats.
	 */
	protected void updateType()
	{
		typeCell.getChildren().clear();
		String labelString = "";
		if (assembleDisplayType() != null)
		{
			labelString = assembleDisplayType();
		}

		final Label label = new Label(labelString);

		UITools.modifySClass(label, DefaultMappingLineComponent.SCLASS_INVALID_MAPPING_LINE, !mappingLineModel.isValid()
				&& !StringUtils.contains(getSclass(), DefaultMappingLineComponent.SCLASS_INVALID_MAPPING_LINE));
		if (mappingLineModel.getAttributeDescriptor() != null)
		{
			label.setTooltiptext(this.mappingLineModel.getAttributeDescriptor().getQualifier());
		}
		typeCell.appendChild(label);
		if (getMappingLineService().isLineOfNumberType(mappingLineModel))
		{
			fillFormatPatternsBox(getFormatBuilder().getNumberFormats());
		}
		else if (getMappingLineService().isLineOfDateType(mappingLineModel))
		{
			fillFormatPatternsBox(getFormatBuilder().getDateFormats());
		}
	}


	/**
	 * A display name wins. Without one, the attribute qualifier is shown in brackets, so qualifier
	 * "code" gives "[code]". Without both it returns null.
	 */
	protected String assembleDisplayType()
	{
		final StringBuilder stringBuilder = new StringBuilder();

		if ((this.mappingLineModel.getDisplayName() == null) && (this.mappingLineModel.getAttributeDescriptor() != null))
		{
			stringBuilder.append(new StringBuilder().append("[").append(this.mappingLineModel.getAttributeDescriptor().getQualifier())
					.append("]").toString());
		}
		else if ((this.mappingLineModel.getDisplayName() == null) && (this.mappingLineModel.getAttributeDescriptor() == null))
		{
			return null;
		}
		else
		{
			stringBuilder.append(this.mappingLineModel.getDisplayName());
		}
		return stringBuilder.toString();

	}


	/**
	 * Clears and refills the actions cell so buttons from an earlier update are not kept.
	 */
	protected void updateActions(final MappingListViewComponent mappingListView)
	{
		actionsCell.getChildren().clear();
		for (final HtmlBasedComponent actionButton : getActions(mappingListView))
		{
			actionButton.setParent(actionsCell);
		}
	}

	/**
	 * Subclasses can return false from hasDeleteAction to omit the trash button, or override this
	 * method to add other buttons.
	 */
	protected List<HtmlBasedComponent> getActions(final MappingListViewComponent mappingListView)
	{
		final List<HtmlBasedComponent> actions = new ArrayList<HtmlBasedComponent>();
		if (hasDeleteAction())
		{
			final Image deleteButton = new Image(DELETE_TRASH_ICON);
			deleteButton.setTooltiptext(Labels.getLabel("fentatro.mapping.line.action.delete"));

			this.addClickHandlerDelete(deleteButton);
			actions.add(deleteButton);
		}
		return actions;
	}

	protected boolean hasDeleteAction()
	{
		return true;
	}

	/**
	 * Appends one dash per level, using the absolute value, so level 3 or -3 gives "---" and level
	 * 0 gives an empty string.
	 */
	protected String generateLevelIndention(final int level)
	{
		final StringBuilder stringBuilder = new StringBuilder();
		for (int loopIndex = 0; loopIndex < Math.abs(level); loopIndex++)
		{
			stringBuilder.append("-");
		}
		return stringBuilder.toString();
	}

	/**
	 * The menu item carries the line under the same attribute key the source cell uses, so
	 * removeTargetSourceCell can find the line from the click target. Clicks do nothing when no
	 * list view was supplied.
	 */
	private void addContextMenu(final Treecell sourceCell, final MappingLineModel line, final MappingListViewComponent mappingListView)
	{
		final Menupopup contextMenu = new Menupopup();
		contextMenu.setParent(sourceCell);

		final Menuitem removeItem = new Menuitem();
		removeItem.setParent(contextMenu);
		removeItem.setLabel(Labels.getLabel("fentatro.mapping.line.action.remove"));
		removeItem.setAttribute("onclick_sourcecolumn_removesourceassignment", line);
		removeItem.addEventListener("onClick", new EventListener()
		{

			@Override
			public void onEvent(final Event event)
			{
				if (mappingListView == null)
				{
					return;
				}

				final Component target = event.getTarget();
				if (target.getParent() != null)
				{
					removeTargetSourceCell(target, sourceCell, mappingListView);
				}
			}
		});

		sourceCell.setContext(contextMenu);
	}


	/**
	 * Accepts two kinds of drag. A source column is recognised by its dnd_sourcecolumn_source
	 * attribute. A target attribute carries both targetDragSourceType and
	 * targetDragSourceAttribute as strings. saveOpen is called before the model changes so the
	 * list view can keep which lines were open. After any drop the focus moves to this row's line.
	 */
	private void addDropHandlerSource(final XulElement sourceCell, final MappingListViewComponent mappingListView)
	{
		sourceCell.setDroppable("dnd_dragid");
		sourceCell.setAttribute("dnd_sourcecolumn_target", this.mappingLineModel);

		sourceCell.addEventListener("onDrop", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (event instanceof DropEvent)
				{
					final DropEvent dropEvent = (DropEvent) event;
					mappingListView.saveOpen(null);

					final Component dragged = dropEvent.getDragged();
					final Component droppedTarget = dropEvent.getTarget();
					final Object sourceObject = dragged.getAttribute("dnd_sourcecolumn_source");
					final Object targetObject = droppedTarget.getAttribute("dnd_sourcecolumn_target");

					if (sourceObject instanceof SourceColumnModel)
					{
						// A source column dropped on a cell without a mapping line attribute
						// aborts with an exception whose localized message names the source and
						// the target.
						if (!(targetObject instanceof MappingLineModel))
						{
							final Object[] params = new Object[]
							{ sourceObject, targetObject };
							throw new IllegalStateException(Labels.getLabel("fentatro.mapping.line.invalid.message", params));
						}

						final MappingLineModel target = (MappingLineModel) targetObject;
						// localized mappings take no source here
						if (target instanceof LocalizedTypeMapping)
						{
							LOG.debug("Dragged item to LocalizedTypeMapping");
						}
						else if (target instanceof LocalizedTranslatorMapping)
						{
							LOG.debug("Dragged item to LocalizedTranslatorMapping");
						}
						else
						{
							attachSource(target, dragged, false, mappingListView);
							// When the source came from another row's source cell, that row's
							// assignment is removed afterwards, so dragging between rows moves the
							// source instead of copying it.
							if (dragged instanceof Treecell)
							{
								removeTargetSourceCell(dragged, (Treecell) dragged, mappingListView);
							}
						}
					}
					else
					{
						// an attribute was dragged onto the line
						final Object dragSourceType = dragged.getAttribute("targetDragSourceType");
						final Object dragSourceAttribute = dragged.getAttribute("targetDragSourceAttribute");
						if ((dragSourceType instanceof String) && (dragSourceAttribute instanceof String))
						{

							final String sourceAttribute = (String) dragSourceAttribute;
							final MappingLineModel newLine = getMappingLineService().generateMappingLine(
									FentaTroUtils.getPropertyDescriptor(sourceAttribute));
							virtualMappingLineToMappingLine(newLine, mappingLineModel, mappingListView);
						}
					}
					// focus the model of this mapping line
					mappingListView.changeFocusedMappingLine(null, mappingLineModel);
				}
			}
		});
	}

	/**
	 * Reads the line from the component's attribute and does nothing when it is absent. It sends
	 * RemoveAlreadyMappedEvent first. A line without a display name is removed entirely, from the
	 * mapping's top-level entries or from its parent, and MappingLineRemovedEvent is fired; a
	 * top-level line missing from the entries raises an exception. A line with a display name
	 * stays; only its source and the cell's label, context menu, tooltip, drag marker and
	 * attributes are cleared before observers are notified.
	 */
	protected void removeTargetSourceCell(final Component targetComponent, final Treecell cellToRemove,
			final MappingListViewComponent mappingListView)
	{
		final Object targetMappingLineObject = targetComponent.getAttribute("onclick_sourcecolumn_removesourceassignment");

		if (targetMappingLineObject instanceof MappingLineModel)
		{
			final MappingLineModel line = (MappingLineModel) targetMappingLineObject;
			UISessionUtils
					.getCurrentSession()
					.sendGlobalEvent(new RemoveAlreadyMappedEvent(this, line, mappingListView.getMapping()), true);
			if (line.getDisplayName() == null)
			{
				mappingListView.saveOpen(null);
				if (line.getParent() == null)
				{
					final boolean success = line.getMapping().getEntries().remove(line);
					if (!success)
					{
						throw new IllegalStateException(Labels.getLabel("fentatro.mapping.line.delete.message"));
					}
				}
				else
				{
					line.getParent().removeChild(line);
				}
				mappingListView.getModel().fireEvent(new MappingLineRemovedEvent(line));
			}
			else
			{
				line.setSource(null);
				cellToRemove.setLabel(null);
				cellToRemove.setContext((String) null);
				cellToRemove.setTooltiptext(null);
				cellToRemove.setDraggable(null);
				cellToRemove.removeAttribute("dnd_sourcecolumn_source");
				cellToRemove.removeAttribute("onclick_sourcecolumn_removesourceassignment");
				line.notifyObservers();
				cellToRemove.getChildren();
			}
		}
	}

	/**
	 * With newLine false the target takes the dragged source column. The constant value is dropped
	 * when that source is not null, because a line uses either a source or a value. Observers of
	 * this row's model are then notified. With newLine true a virtual line is generated from the
	 * source, added to the mapping and announced with TargetAttributeDroppedEvent.
	 */
	private void attachSource(final MappingLineModel target, final Component dragged, final boolean newLine,
			final MappingListViewComponent mappingListView)
	{
		SourceColumnModel source = null;
		if (dragged.getAttribute("dnd_sourcecolumn_source") instanceof SourceColumnModel)
		{
			source = (SourceColumnModel) dragged.getAttribute("dnd_sourcecolumn_source");
		}

		if (!newLine)
		{
			target.setSource(source);
			if (target.getSource() != null)
			{
				target.setValue(null);
			}
			getModel().notifyObservers();
		}
		else
		{
			final MappingLineModel line = getMappingLineService().generateVirtualMappingLine(source);
			mappingListView.getMapping().addEntry(line);
			mappingListView.getModel().fireEvent(new TargetAttributeDroppedEvent(this));
		}
	}

	/**
	 * Only target-attribute drags create a line here. The focus change runs for every onDrop event
	 * the row receives, whether or not a line was created.
	 */
	private void addDropHandlerTarget(final MappingListViewComponent mappingListView)
	{
		this.setDroppable("dnd_dragid");
		this.setAttribute("dropLine", this);
		this.addEventListener("onDrop", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (event instanceof DropEvent)
				{
					final DropEvent dropEvent = (DropEvent) event;
					mappingListView.saveOpen(null);

					final Component dragged = dropEvent.getDragged();
					final Object srcTypeObj = dragged.getAttribute("targetDragSourceType");
					final Object srcAttrObj = dragged.getAttribute("targetDragSourceAttribute");
					if ((srcTypeObj instanceof String) && (srcAttrObj instanceof String))
					{

						final String sourceAttribute = (String) srcAttrObj;
						final MappingLineModel newLine = getMappingLineService().generateMappingLine(
								FentaTroUtils.getPropertyDescriptor(sourceAttribute));
						virtualMappingLineToMappingLine(newLine, mappingLineModel, mappingListView);
					}
				}
				mappingListView.changeFocusedMappingLine(null, mappingLineModel);
			}
		});
	}

	/**
	 * The test is on the fully qualified class name of the new line. If it contains "Enum",
	 * "Translator" or "Atomic", the new line takes the virtual line's source and the virtual line
	 * is removed from the top-level entries. Otherwise both lines stay.
	 * TargetAttributeDroppedEvent is fired only when addEntry reports that the new line was added.
	 */
	private void virtualMappingLineToMappingLine(final MappingLineModel newLine, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		// enum, translator and atomic lines take over the source and replace the old line
		if (newLine.getClass().getName().contains("Enum") || newLine.getClass().getName().contains("Translator")
				|| newLine.getClass().getName().contains("Atomic"))
		{
			newLine.setSource(line.getSource()); // take over the source
			mappingListView.getMapping().getEntries().remove(line); // remove old mappingLine
		}
		if (mappingListView.getMapping().addEntry(newLine))
		{
			mappingListView.getModel().fireEvent(new TargetAttributeDroppedEvent(this));
		}
	}

	/**
	 * The button carries this row under onclick_actioncolumn_delete. UITools.addBusyListener runs
	 * the handler with the localized busy message key given as last argument. The handler sends
	 * the already-mapped event first. It then removes the line from the mapping or its parent,
	 * failing when a top-level line is not found. Then it saves the open state, moves the focus
	 * and fires MappingLineRemovedEvent.
	 */
	private void addClickHandlerDelete(final HtmlBasedComponent deleteButton)
	{
		deleteButton.setAttribute("onclick_actioncolumn_delete", this);
		UITools.addBusyListener(deleteButton, "onClick", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				// initialize does not set currentMappingListView, so setListView must have been
				// called before the button is clicked. Inside this listener, this is the listener
				// itself, and it is the source of the already-mapped event sent below.
				final MappingLineModel line = getModel();
				UISessionUtils.getCurrentSession().sendGlobalEvent(
						new RemoveAlreadyMappedEvent(this, line, currentMappingListView.getMapping()), true);

				if (line.getParent() == null)
				{
					final boolean success = line.getMapping().getEntries().remove(line);
					if (!success)
					{
						throw new IllegalStateException(Labels.getLabel("fentatro.mapping.line.delete.message"));
					}
				}
				else
				{
					line.getParent().removeChild(line);
				}

				currentMappingListView.saveOpen(null);
				currentMappingListView.changeFocusedMappingLine(null, line, true);

				currentMappingListView.getModel().fireEvent(new MappingLineRemovedEvent(line));
			}
		}, null, "fentatro.mapping.line.action.removing");
	}


	@Override
	public MappingLineModel getModel()
	{
		return this.mappingLineModel;
	}


	/**
	 * Writes the unique flag straight into the model without notifying observers, so toggling does
	 * not rebuild the row.
	 */
	private void addChangeHandlerSelector(final XulElement checkbox)
	{
		checkbox.addEventListener("onCheck", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (event.getTarget() instanceof Checkbox)
				{
					final Checkbox element = (Checkbox) event.getTarget();
					mappingLineModel.setUnique(element.isChecked());
				}
			}
		});
	}

	/**
	 * Shows the formats as a select-style drop-down. The renderer selects the item equal to the
	 * line's current pattern. When the line has no pattern yet and formats exist, the first one
	 * becomes its pattern without notifying observers. The list is visible only when the line has
	 * a source with a non-blank id. Each call adds another onSelect listener to the same listbox.
	 */
	protected void fillFormatPatternsBox(final List<?> list)
	{
		typeCell.appendChild(formatPatternsList);
		formatPatternsList.setMold("select");
		UITools.modifySClass(formatPatternsList, "mappingContentLineFormatBox", true);
		formatPatternsList.setItemRenderer(new ListitemRenderer()
		{
			@Override
			public void render(final Listitem item, final Object format)
			{
				if (format instanceof ImportFormat)
				{
					final ImportFormat importFormat = (ImportFormat) format;
					item.setLabel(importFormat.getLabel());
					item.setTooltiptext(importFormat.getTooltip());
					item.setValue(importFormat);
					if (importFormat.equals(mappingLineModel.getFormatPattern()))
					{
						item.setSelected(true);
					}
				}
			}
		});
		final ListModel listModel = new ListModelArray(list.toArray(), true); //NOSONAR
		formatPatternsList.setModel(listModel);
		addSelectHandlerFormatPatternsBox(formatPatternsList);

		if (mappingLineModel.getFormatPattern() == null && formatPatternsList.getItemCount() > 0)
		{
			mappingLineModel.setFormatPattern((AbstractImportFormat) listModel.getElementAt(0));
		}
		formatPatternsList.setVisible(mappingLineModel.getSource() != null
				&& StringUtils.isNotBlank(mappingLineModel.getSource().getId()));
	}

	/**
	 * Stores the chosen format on the model without notifying observers; the value read is the
	 * ImportFormat the renderer put on the item.
	 */
	private void addSelectHandlerFormatPatternsBox(final Listbox formatPatternsBox)
	{
		formatPatternsBox.addEventListener("onSelect", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				if (event instanceof SelectEvent)
				{
					mappingLineModel
							.setFormatPattern((AbstractImportFormat) formatPatternsBox.getSelectedItem().getValue());
				}
			}
		});
	}


	/**
	 * Only active when the session uses test IDs. The ID is the class's simple name, "_", and the
	 * chain from buildComponentTestId, so a row whose display name is "Product Code" under a
	 * parent row named "Catalog Version" gets
	 * "DefaultMappingLineComponent_CatalogVersion_ProductCode_".
	 */
	protected void applyCockpitTestID(final Component parentComponent)
	{
		if (UISessionUtils.getCurrentSession().isUsingTestIDs())
		{

			final String cockpitTestID = new StringBuilder().append(this.getClass().getSimpleName()).append("_")
					.append(buildComponentTestId(parentComponent)).toString();

			if (LOG.isDebugEnabled())
			{
				LOG.debug(new StringBuilder().append("Generated Cockpit Test ComponentID= ").append(cockpitTestID).toString());
			}

			UITools.applyTestID(this, cockpitTestID);
		}
	}

	/**
	 * Returns an empty string for anything that is not a Treeitem, which also ends the recursion
	 * at the root. For an empty parent item it starts with this line's display name with spaces
	 * removed plus "_". Then, for each mapping line row in the grandparent item, it prepends that
	 * row's name and, recursively, the chain above it. A missing display name contributes only
	 * "_".
	 */
	private String buildComponentTestId(final Component parent)
	{
		final StringBuilder parentIdAppender = new StringBuilder();
		if (parent instanceof Treeitem)
		{
			if (parent.getChildren().size() == 0)
			{
				final String targetDesc = getModel().getDisplayName() == null ? "" : getModel().getDisplayName();
				parentIdAppender.insert(0, new StringBuilder().append(targetDesc.replaceAll(" ", "")).append("_").toString());
			}
			final Treeitem grandParent = ((Treeitem) parent).getParentItemApi();
			// check TreeChildren
			if (grandParent != null)
			{
				for (final Object line : grandParent.getChildren())
				{
					if (line instanceof MappingLineComponent)
					{
						final String targetDesc = ((MappingLineComponent) line).getModel().getDisplayName() == null ? ""
								: ((MappingLineComponent) line).getModel().getDisplayName();
						parentIdAppender.insert(0, new StringBuilder().append(targetDesc.replaceAll(" ", "")).append("_").toString());

						parentIdAppender.insert(0, buildComponentTestId(grandParent.getParentItemApi()));
					}
				}
			}
		}

		return parentIdAppender.toString();
	}

	/**
	 * The cast assumes the line's descriptor is a classification attribute descriptor. Only NUMBER
	 * attributes get an editor; others return null. The choices start with an empty string meaning
	 * no unit. They are followed by every unit of the assignment's system version when no unit is
	 * assigned, or else by the assigned unit and its convertible units. A stored unit code is
	 * resolved in the catalog version of the line's classification class and preselected.
	 */
	protected HtmlBasedComponent createUnitEditorComponent(final TranslatorMappingLine line)
	{
		final ClassAttributePropertyDescriptor propDesc = (ClassAttributePropertyDescriptor) getCockpitTypeService()
				.getPropertyDescriptor(line.getPropDescriptorQualifier());

		final DefaultFeatureUnitUIEditor unitEditor = new DefaultFeatureUnitUIEditor();
		final ClassAttributeAssignmentModel assignmentModel = getModelService().get(propDesc.getAttributeAssignment());
		if (!assignmentModel.getAttributeType().equals(ClassificationAttributeTypeEnum.NUMBER))
		{
			return null;
		}

		final List<Object> selectable = new ArrayList<>();

		selectable.add(""); // no unit selected

		if (assignmentModel.getUnit() == null)
		{
			// if a unit is not set, we use the catalog's complete unit list
			selectable
					.addAll(getCockpitTypeService().wrapItems(
							getClassificationService().getAttributeUnits(assignmentModel.getSystemVersion())));
		}
		else
		{
			// if the assignment has a unit set, we use only that one and its convertible units
			selectable.add(getCockpitTypeService().wrapItem(assignmentModel.getUnit()));

			selectable.addAll(getCockpitTypeService().wrapItems(assignmentModel.getUnit().getConvertibleUnits()));
		}

		unitEditor.setAvailableValues(selectable);

		TypedObject selectedUnit = null;
		if (line.getUnitCode() != null)
		{
			final ClassificationAttributeUnitModel selectedUnitModel = getClassificationSystemService().getAttributeUnitForCode(
					line.getClassificationClass().getCatalogVersion(), line.getUnitCode());
			selectedUnit = getCockpitTypeService().wrapItem(selectedUnitModel);
		}

		return unitEditor.createViewComponent(selectedUnit, Collections.EMPTY_MAP, new ClassificationAttributeUnitValueChangedEditorListener(line));

	}
}
