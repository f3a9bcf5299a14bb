/*
 * Builds a wizard page where the user picks a target type and a catalog version and sets two
 * manual-option checkboxes, then hands those choices to the wizard through public getters.
 * createRepresentationItself recreates every widget through resetComponents, clears the page and
 * lays out the target type, catalog version and unique-option areas, plus the catalog version
 * option when configured. The target type list holds the whitelisted types reduced to roots by
 * filterNonRootTypes, each followed by its available subtypes with indented labels. Choosing a
 * target type that is not catalog version aware disables and greys the catalog version controls
 * and clears their selection. The getters read attributes that the item renderers stored, so they
 * rely on createRepresentationItself having run first.
 */
package de.hybris.platform.importcockpit.wizzard.mapping.page;

import de.hybris.platform.catalog.CatalogTypeService;
import de.hybris.platform.catalog.CatalogVersionService;
import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.cockpit.wizards.generic.DefaultGenericItemPage;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelMap;
import org.zkoss.zul.ListModelSet;

public class MappingTargetPage extends DefaultGenericItemPage
{
	/* PAGE INFO */
	protected static final String MAPPING_TARGET_PAGE = "mappingTargetPage";

	/* GUI Components */
	private Combobox targetTypeSelector;
	private Combobox catalogVersionSelector;
	private Checkbox catVerManualOptCheckbox;
	private Checkbox uniqueManualOptCheckbox;


	private Label lblCatalogDescription;
	private Label lblCatalogVersion;
	private Label lblCatVersionManualOption;
	private Label lblCatVerOptionDesc;

	private Label lblUniqueManualOption;
	private Label lblUniqueOptionDesc;

	/**
	 * Decides whether createRepresentationItself appends the manual catalog version option area;
	 * the checkbox is created either way.
	 */
	private boolean showManualCatVerOpt;
	
	private MappingLineConfigService mappingLineConfigService;
	private TypeService typeService;
	private CatalogVersionService catalogVersionService;
	private CatalogTypeService catalogTypeService;

	@Required
	public void setShowManualCatalogVersionOption(final String value)
	{
		// Boolean.parseBoolean yields true only for "true" in any letter case; null or any other
		// text leaves the option hidden.
		showManualCatVerOpt = Boolean.parseBoolean(value);
	}

	protected boolean isShowManualCatalogVersionOption()
	{
		return showManualCatVerOpt;
	}

	@Required
	public void setMappingLineConfigService(final MappingLineConfigService mappingLineConfigService)
	{
		this.mappingLineConfigService = mappingLineConfigService;
	}

	protected MappingLineConfigService getMappingLineConfigService()
	{
		return mappingLineConfigService;
	}

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	protected TypeService getTypeService()
	{
		return typeService;
	}

	@Required
	public void setCatalogVersionService(final CatalogVersionService catalogVersionService)
	{
		this.catalogVersionService = catalogVersionService;
	}

	protected CatalogVersionService getCatalogVersionService()
	{
		return catalogVersionService;
	}

	@Required
	public void setCatalogTypeService(final CatalogTypeService catalogTypeService)
	{
		this.catalogTypeService = catalogTypeService;
	}

	protected CatalogTypeService getCatalogTypeService()
	{
		return catalogTypeService;
	}

	/**
	 * @return the targetTypeSelector
	 */
	public Combobox getTargetTypeSelector()
	{
		return targetTypeSelector;
	}

	/**
	 * @return the catalogVersionSelector
	 */
	public Combobox getCatalogVersionSelector()
	{
		return catalogVersionSelector;
	}

	public Component createRepresentationItself()
	{
		// Fresh widgets must exist before the render methods below attach these fields; a second
		// call therefore never reuses components from an earlier tree.
		resetComponents();
		// Clears the previous content so repeated calls do not stack a second copy of the page.
		UITools.detachChildren(getPageContent());

		final Div pageContainer = new Div();
		pageContainer.setParent(getPageContent());

		final Div renderTarget = new Div();
		final Div renderCatalog = new Div();

		renderTarget.appendChild(renderTargetType());
		UITools.modifySClass(renderTarget, "MappingTargetPageNew", true);
		renderTarget.setParent(pageContainer);
		final Label labelTargetDescription = new Label(
				Labels.getLabel("fentatro.mappingwizard.targetpage.targettype.description"));
		UITools.modifySClass(labelTargetDescription, "MappingTargetPageDescription", true);
		labelTargetDescription.setParent(renderTarget);
		UITools.modifySClass(renderTarget, "MappingTargetPageNew", true);


		renderCatalog.appendChild(renderCatalogVersion());
		UITools.modifySClass(renderCatalog, "MappingTargetPageNew", true);
		renderCatalog.setParent(pageContainer);
		// The description label is a field rather than a local so that changeColor4Components can
		// grey it along with the selector's label.
		UITools.modifySClass(lblCatalogDescription, "MappingTargetPageDescription", true);
		lblCatalogDescription.setParent(renderCatalog);

		pageContainer.appendChild(renderManualUniqueOption());
		// When the option is hidden its checkbox stays unattached and unchecked, so
		// isManualCatalogVersionOption returns false.
		if (isShowManualCatalogVersionOption())
		{
			pageContainer.appendChild(renderCatalogVersionManualOption());
		}
		return pageContainer;
	}

	private Component renderManualUniqueOption()
	{
		final Div uniqueManualOptionCtr = new Div();
		UITools.modifySClass(uniqueManualOptionCtr, "MappingTargetPageNew", true);

		uniqueManualOptCheckbox.setParent(uniqueManualOptionCtr);
		lblUniqueManualOption.setParent(uniqueManualOptionCtr);
		// Absolute placement 25px from the left puts the label beside the checkbox; !important
		// lets these inline values win over stylesheet rules.
		UITools.modifyStyle(lblUniqueManualOption, "position", "absolute !important");
		UITools.modifyStyle(lblUniqueManualOption, "left", "25px !important");
		UITools.modifyStyle(lblUniqueManualOption, "float", "none !important");

		UITools.modifySClass(lblUniqueOptionDesc, "MappingTargetPageDescription", true);
		UITools.modifyStyle(lblUniqueOptionDesc, "padding-top", "13px !important");
		lblUniqueOptionDesc.setParent(uniqueManualOptionCtr);
		return uniqueManualOptionCtr;
	}

	private Component renderCatalogVersionManualOption()
	{
		final Div catalogVerManualOption = new Div();
		UITools.modifySClass(catalogVerManualOption, "MappingTargetPageNew", true);
		UITools.modifyStyle(catalogVerManualOption, "Border-bottom", "0px !important");

		catVerManualOptCheckbox.setParent(catalogVerManualOption);
		lblCatVersionManualOption.setParent(catalogVerManualOption);
		UITools.modifyStyle(lblCatVersionManualOption, "position", "absolute !important");
		UITools.modifyStyle(lblCatVersionManualOption, "left", "25px !important");
		UITools.modifyStyle(lblCatVersionManualOption, "float", "none !important");

		UITools.modifySClass(lblCatVerOptionDesc, "MappingTargetPageDescription", true);
		UITools.modifyStyle(lblCatVerOptionDesc, "padding-top", "13px !important");
		lblCatVerOptionDesc.setParent(catalogVerManualOption);
		return catalogVerManualOption;
	}

	private Component renderCatalogVersion()
	{
		final Div cvArea = new Div();
		lblCatalogVersion.setParent(cvArea);
		catalogVersionSelector.setParent(cvArea);
		UITools.modifySClass(catalogVersionSelector, "MappingTargetSelector", true);
		// Filled with every catalog version the service returns, whatever target type is chosen.
		catalogVersionSelector.setModel(createCatalogVersionsListModel());
		catalogVersionSelector.setItemRenderer(new ComboitemRenderer()
		{

			public void render(final Comboitem item, final Object data)
			{
				// Data that is not a CatalogVersionModel leaves the item without a label or
				// attribute. For catalog id "Default" and version "Staged" the label reads
				// "Default-Staged".
				if (data instanceof CatalogVersionModel)
				{
					final CatalogVersionModel catalogVersion = (CatalogVersionModel) data;
					final StringBuilder label = new StringBuilder();
					label.append(catalogVersion.getCatalog().getId());
					label.append("-");
					label.append(catalogVersion.getVersion());
					item.setLabel(label.toString());
					// getSelectedCatalogVersion reads the model back from this attribute.
					item.setAttribute("catalogVersion", catalogVersion);
				}
			}

		});
		catalogVersionSelector.addEventListener("onSelect", new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				// Lets the wizard recompute its button states for the new selection.
				getWizard().refreshButtons();
			}
		});
		return cvArea;
	}

	/**
	 * Creates Control to choose a base type. Base types are retrieved from {@link MappingLineConfigService}
	 * 
	 * @return the control
	 */
	private Component renderTargetType()
	{
		final Div targetArea = new Div();
		final Label labelTargetType = new Label(Labels.getLabel("fentatro.mappingwizard.targetpage.targettype") + ":");
		labelTargetType.setParent(targetArea);
		targetTypeSelector.setParent(targetArea);
		UITools.modifySClass(targetTypeSelector, "MappingTargetSelector", true);
		targetTypeSelector.setItemRenderer(new ComboitemRenderer()
		{

			public void render(final Comboitem item, final Object data)
			{
				if (data instanceof Map.Entry)
				{
					// Entries come from the ListModelMap built in createTargetTypesListModel: the
					// key is the display label and the value the type, stored under the attribute
					// read by getSelectedTargetType and isCatalogItem.
					final Map.Entry<String, ObjectType> typeWithLabel = (Map.Entry<String, ObjectType>) data;
					item.setLabel(typeWithLabel.getKey());
					item.setAttribute("target_basetypeselector_type", typeWithLabel.getValue());
				}
			}
		});
		targetTypeSelector.setModel(createTargetTypesListModel());
		targetTypeSelector.addEventListener("onSelect", new EventListener()
		{
			@Override
			public void onEvent(final Event arg0)
			{
				getWizard().refreshButtons();
				// An onSelect event implies a selected item, which isCatalogItem needs.
				if (!isCatalogItem())
				{
					catalogVersionSelector.setDisabled(true);
					catVerManualOptCheckbox.setDisabled(true);
					changeColor4Components("grey");
					// Clearing the selection keeps a non-catalog type from carrying a stale
					// catalog version; the second refresh makes the buttons reflect the cleared
					// value.
					catalogVersionSelector.setSelectedItem(null);
					getWizard().refreshButtons();
				}
				else if (catalogVersionSelector.isDisabled())
				{
					catalogVersionSelector.setDisabled(false);
					catVerManualOptCheckbox.setDisabled(false);
					changeColor4Components("black");
					getWizard().refreshButtons();
				}
			}
		});
		return targetArea;
	}

	private ListModel createCatalogVersionsListModel()
	{
		// The HashSet drops duplicate versions, and the display order follows the set's iteration,
		// not the service's order.
		return new ListModelSet(new HashSet(getCatalogVersionService().getAllCatalogVersions()), true);
	}

	/**
	 * Creates list model for all root types that are whitelisted for Mapping.
	 * 
	 * @return List model
	 */
	private ListModel createTargetTypesListModel()
	{
		// Insertion order keeps each root directly followed by its subtree. Keys are labels, so a
		// later type with the same label replaces the earlier value but keeps the earlier
		// position.
		final Map<String, ObjectType> availableTypesWithLabels = new LinkedHashMap();

		final List<ObjectType> listRootTypes = filterNonRootTypes(getMappingLineConfigService().retrieveWhitelistedTypes());

		for (final ObjectType objectType : listRootTypes)
		{
			if (objectType.getName() == null)
			{
				// A type without a name is shown by its code in brackets; code "Product" gives
				// "[Product]".
				availableTypesWithLabels.put("[" + objectType.getCode() + "]", objectType);
			}
			else
			{
				availableTypesWithLabels.put(objectType.getName(), objectType);
			}
			// Direct subtypes start at indent level 1, below their unindented root.
			availableTypesWithLabels.putAll(getMapSubtypesWithLabels(objectType, 1));
		}

		return new ListModelMap(availableTypesWithLabels, true);
	}

	/**
	 * Removes redundant types from passed list. E.g. list contains <code>Product</code> and its subtype
	 * <code>PromotionProduct</code>. Method filters redundants and returns only highest <code>Product</code>.
	 * 
	 * @param types
	 * @return List of non redundant list of types.
	 */
	protected List<ObjectType> filterNonRootTypes(final List<ObjectType> types)
	{
		final List<ObjectType> result = new ArrayList<>();
		// Requires that getSupertypes return all ancestors and getSubtypes all descendants,
		// because only membership is checked, not the hierarchy walked.
		for (final ObjectType type : types)
		{
			// A type is kept only if none of its supertypes is already kept. Input E, A, B, C with
			// A over B and C over D over E keeps E, adds A, skips B (A is kept), then adds C.
			if (!CollectionUtils.containsAny(type.getSupertypes(), result))
			{
				// A newly kept type removes any of its subtypes kept earlier; in the example,
				// adding C removes E, leaving A, C.
				result.removeAll(CollectionUtils.intersection(result, type.getSubtypes()));
				result.add(type);
			}
		}
		return result;
	}


	/**
	 * creates a list of subtypes with labels
	 * 
	 * @param objectType
	 *           type whose subtypes will be retrieved
	 * @param indent
	 *           the indent level
	 * @return subtypes with labels
	 */
	private Map<String, ObjectType> getMapSubtypesWithLabels(final ObjectType objectType, final int indent)
	{
		final Map<String, ObjectType> subTypesWithLabels = new LinkedHashMap();
		final List<ObjectType> availableSubTypes = getMappingLineConfigService().retrieveAvailableSubTypes(objectType);

		for (final ObjectType subtype : availableSubTypes)
		{
			final StringBuilder subtypeLabel = new StringBuilder();
			// Two non-breaking spaces per level, so level 2 gets four; the browser does not
			// collapse these as it would ordinary spaces.
			subtypeLabel.append(StringUtils.repeat("\u00a0", 2 * indent));

			if (subtype.getName() == null)
			{
				subtypeLabel.append("[" + subtype.getCode() + "]");
			}
			else
			{
				subtypeLabel.append(subtype.getName());
			}
			subTypesWithLabels.put(subtypeLabel.toString(), subtype);
			// Recursing depth-first puts grandchildren right after their parent, one level deeper.
			// It ends only if the service returns a finite, acyclic set of subtypes.
			subTypesWithLabels.putAll(getMapSubtypesWithLabels(subtype, indent + 1));
		}
		return subTypesWithLabels;
	}

	/**
	 * Retrieves {@link ObjectType} that is stored inside Combobox containing base types
	 * 
	 * @return the selected base type
	 */
	public ObjectType getSelectedTargetType()
	{
		// Returns null while nothing is selected.
		if (targetTypeSelector.getSelectedItem() != null)
		{
			return (ObjectType) targetTypeSelector.getSelectedItem().getAttribute("target_basetypeselector_type");
		}
		else
		{
			return null;
		}
	}

	public CatalogVersionModel getSelectedCatalogVersion()
	{
		if (catalogVersionSelector.getSelectedItem() != null)
		{
			return (CatalogVersionModel) catalogVersionSelector.getSelectedItem().getAttribute("catalogVersion");
		}
		else
		{
			return null;
		}
	}

	/**
	 * The result indicates whether the manual catalog version option is checked.
	 * 
	 * @return true if the option checkbox exists and is checked, otherwise false
	 */
	public boolean isManualCatalogVersionOption()
	{
		// The null check covers calls made before createRepresentationItself has created the
		// checkbox.
		return catVerManualOptCheckbox == null ? false : catVerManualOptCheckbox.isChecked();

	}

	public boolean isCatalogItem()
	{
		// A target type must be selected, since the selected item is dereferenced without a check;
		// the stored type's code then resolves the composed type that the catalog type service
		// checks.
		final ObjectType selectedType = (ObjectType) targetTypeSelector.getSelectedItem().getAttribute("target_basetypeselector_type");

		final ComposedTypeModel composedType = typeService.getComposedTypeForCode(selectedType.getCode());
		return getCatalogTypeService().isCatalogVersionAwareType(composedType);
	}

	/**
	 * Only labels are recoloured; the caller disables the selector and checkbox separately.
	 */
	private void changeColor4Components(final String color)
	{
		UITools.modifyStyle(lblCatalogDescription, "color", color);
		UITools.modifyStyle(lblCatalogVersion, "color", color);
		UITools.modifyStyle(lblCatVersionManualOption, "color", color);
		UITools.modifyStyle(lblUniqueManualOption, "color", color);
		UITools.modifyStyle(lblCatVerOptionDesc, "color", color);
	}

	private void resetComponents()
	{
		targetTypeSelector = new Combobox();
		catalogVersionSelector = new Combobox();
		catVerManualOptCheckbox = new Checkbox();
		uniqueManualOptCheckbox = new Checkbox();

		lblCatalogDescription = new Label(Labels.getLabel("fentatro.mappingwizard.targetpage.catalogversion.description"));
		lblCatalogVersion = new Label(Labels.getLabel("fentatro.mappingwizard.targetpage.catalogversion") + ":");
		lblCatVersionManualOption = new Label(Labels.getLabel("fentatro.mapping.toolbar.label.catalogVersionOption"));
		lblCatVerOptionDesc = new Label(Labels.getLabel("fentatro.mappingwizard.targetpage.catversionoption.description"));

		lblUniqueManualOption = new Label(Labels.getLabel("fentatro.mapping.toolbar.label.unique.option"));
		lblUniqueOptionDesc = new Label(Labels.getLabel("fentatro.mappingwizard.targetpage.unique.option.description"));

		// Sets an explicit black so that later switches between grey and black always change an
		// existing colour style.
		changeColor4Components("black");
	}

	public boolean isManualUniqueOption()
	{
		// Reads the checkbox directly, so it relies on resetComponents having created it.
		return uniqueManualOptCheckbox.isChecked();
	}
}
