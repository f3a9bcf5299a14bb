/*
 * Stand-in for the host cockpit framework: the wizard that creates an item of a template. Started,
 * it shows one page with a row per row of the template's "wizardConfig" configuration (label and
 * the editor EditorHelper gives, showing the attribute's default value; a mandatory attribute's
 * label is marked with "*"). Done shows once
 * every mandatory attribute with a row has a value. Done creates the item with the configuration's
 * predefined values (an item named by its code) and the rows' values; a row's value for an
 * attribute of a referenced item goes into that item, which is saved. The new item is saved and
 * announced as created to the session. Cancel creates nothing. Selecting existing items is not
 * offered.
 */
package de.hybris.platform.cockpit.wizards.generic;

import de.hybris.platform.cockpit.events.impl.ItemChangedEvent;
import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.config.EditorRowConfiguration;
import de.hybris.platform.cockpit.services.config.WizardConfiguration;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;


public class NewItemWizard extends GenericItemWizard
{
	private final ObjectTemplate template;
	private final Component parent;
	private final Map<String, Object> predefinedValues;
	private boolean allowSelect;
	private boolean allowCreate = true;
	private WizardConfiguration configuration;
	private final List<EditorRowConfiguration> mandatoryRows = new ArrayList<>();
	private final Map<EditorRowConfiguration, Object> values = new LinkedHashMap<>();

	public NewItemWizard(final ObjectTemplate template, final Component parent, final Map<String, Object> predefinedValues)
	{
		super();
		this.template = template;
		this.parent = parent;
		this.predefinedValues = predefinedValues;
		initialize(parent, predefinedValues);
	}

	public void setAllowSelect(final boolean allowSelect)
	{
		this.allowSelect = allowSelect;
	}

	public void setAllowCreate(final boolean allowCreate)
	{
		this.allowCreate = allowCreate;
	}

	/** Opens the wizard. */
	public void start()
	{
		final UISession session = UISessionUtils.getCurrentSession();
		configuration = session.getUiConfigurationService().getComponentConfiguration(template, "wizardConfig",
				WizardConfiguration.class);
		final Grid grid = new Grid();
		grid.setSclass("newItemWizardRows");
		grid.appendChild(new Rows());
		for (final EditorRowConfiguration row : configuration == null ? Collections.<EditorRowConfiguration> emptyList()
				: configuration.getRows())
		{
			final PropertyDescriptor propertyDescriptor = row.getPropertyDescriptor(template.getBaseType());
			final boolean mandatory = row.getReference() == null
					&& Boolean.FALSE.equals(((ItemAttributePropertyDescriptor) propertyDescriptor).getFirstAttributeDescriptor()
							.getOptional());
			if (mandatory)
			{
				mandatoryRows.add(row);
			}
			final Map<String, Object> parameters = new HashMap<String, Object>(row.getParameters());
			parameters.put("attributeQualifier", propertyDescriptor.getQualifier());
			final Row gridRow = new Row();
			gridRow.setSclass("editorRow");
			gridRow.appendChild(new Label(row.getLabelText() + (mandatory ? " *" : "")));
			gridRow.appendChild(EditorHelper.getUIEditor(propertyDescriptor, row.getEditorCode()).createViewComponent(
					((ItemAttributePropertyDescriptor) propertyDescriptor).getFirstAttributeDescriptor().getDefaultValue(),
					parameters, new EditorListener()
					{
						@Override
						public void valueChanged(final Object value)
						{
							values.put(row, value);
							refreshButtons();
						}

						@Override
						public void actionPerformed(final String actionCode)
						{
							// no actions
						}
					}));
			grid.getRows().appendChild(gridRow);
		}
		final DefaultGenericItemPage page = new DefaultGenericItemPage();
		page.getPageContent().appendChild(grid);
		setPages(Collections.<AbstractGenericItemPage> singletonList(page));
		setCurrentPage(page);
		initialize(parent, predefinedValues);
		setTitle(Labels.getLabel("newitemwizard.title", new Object[]
		{ template.getBaseType().getCode() }));
		show();
	}

	@Override
	public boolean isShowDone()
	{
		for (final EditorRowConfiguration row : mandatoryRows)
		{
			final Object value = values.get(row);
			if (value == null || (value instanceof String && StringUtils.isBlank((String) value)))
			{
				return false;
			}
		}
		return allowCreate;
	}

	/** Creates the item and announces it. */
	@Override
	public void doDone()
	{
		final UISession session = UISessionUtils.getCurrentSession();
		final ModelService modelService = session.getModelService();
		final TypeService typeService = session.getTypeService();
		final ItemModel item = modelService.create(template.getBaseType().getCode());
		for (final Map.Entry<String, String> predefined : configuration.getPredefinedValues().entrySet())
		{
			final String typeCode = typeService.getValueTypeCode(typeService.getPropertyDescriptor(template.getBaseType(),
					predefined.getKey()));
			modelService.setAttributeValue(item, predefined.getKey(), ((FlexibleSearchService) Registry.getApplicationContext()
					.getBean("flexibleSearchService")).search("SELECT {pk} FROM {" + typeCode + "} WHERE {code} = ?code",
					Collections.singletonMap("code", predefined.getValue())).getResult().get(0));
		}
		for (final Map.Entry<EditorRowConfiguration, Object> value : values.entrySet())
		{
			if (value.getKey().getReference() == null)
			{
				value.getKey().setValue(item, value.getValue());
			}
		}
		for (final Map.Entry<EditorRowConfiguration, Object> value : values.entrySet())
		{
			final ItemModel owner = value.getKey().getOwner(item);
			if (value.getKey().getReference() != null && owner != null)
			{
				value.getKey().setValue(owner, value.getValue());
				modelService.save(owner);
			}
		}
		modelService.save(item);
		session.sendGlobalEvent(new ItemChangedEvent(this, typeService.wrapItem(item), Collections.<PropertyDescriptor> emptyList(),
				ItemChangedEvent.ChangeType.CREATED));
	}
}
