/*
 * Shows a dialog in which the user first picks a classification class of a given system version
 * and then one of that class's declared attributes, with already used attributes left out.
 * createWindow builds the dialog from a ZUL template, stores the system version and the exclusion
 * map, and then calls initialize, which builds both combo boxes and loads the class list at once,
 * so the stored values must be set first. Selections land in the classificationClass and
 * classificationAttribute fields, which callers read through the getters. Cancel clears both, and
 * OK stays disabled until an attribute has been chosen.
 */
package de.hybris.platform.importcockpit.components.dialog.impl;

import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.services.classification.FentaTroClassificationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.impl.MessageboxDlg;

public class ClassificationAttributeSelectionDlg extends  MessageboxDlg implements EventListener {
			
	private static final String TEMPL = "/fentatro/classificationAttributeSelectionDlg.zul";
	/**
	 * Component id looked up as a fellow to reach the OK button; if no fellow has this id,
	 * enableOKButton does nothing.
	 */
	private static final String BTN_OK_ID = "btn1";

	/**
	 * Set by the setter or, while still null, fetched from the Spring context in the getter.
	 */
	private transient FentaTroClassificationService icClassificationService;

	private ClassificationSystemVersionModel classSystemVersion;
	/**
	 * Maps a class to the attributes that must not be offered for it; may be null, in which case
	 * nothing is filtered.
	 */
	private Map<ClassificationClassModel, List<ClassificationAttributeModel>> attributesToExclude;
	private ClassificationClassModel classificationClass;
	private ClassificationAttributeModel classificationAttribute;
	
	
	/**
	 * @return the icClassificationService
	 */
	protected FentaTroClassificationService getIcClassificationService() {
		// When no service has been injected, falls back to a lookup by bean name and keeps the
		// result for later calls.
		if (icClassificationService == null)
		{
			this.icClassificationService = (FentaTroClassificationService) SpringUtil
				.getBean("fentaTroClassificationService");
		}
		return icClassificationService;
	}

	/**
	 * @param icClassificationService
	 *            the icClassificationService to set
	 */
	@Required
	public void setIcClassificationService(FentaTroClassificationService icClassificationService) {
		this.icClassificationService = icClassificationService;
	}
	
	private transient Combobox classSelector;
	private transient Combobox attributeSelector;

	/**
	 * Entry point for callers; returns the dialog already built, with the class list filled and
	 * the attribute box disabled.
	 */
	public static ClassificationAttributeSelectionDlg createWindow(
			ClassificationSystemVersionModel classSystemVersion,
			Map<ClassificationClassModel, List<ClassificationAttributeModel>> attributesToExclude) {
		
		Map params = new HashMap();
		params.put("message", null);
		params.put("title", Labels.getLabel("fentatro.attributeselection.dialog.title"));
		params.put("icon", null);
		params.put("buttons", Integer.valueOf(MessageboxDlg.OK | MessageboxDlg.CANCEL));
		params.put("OK", Integer.valueOf(MessageboxDlg.OK));
		params.put("CANCEL", Integer.valueOf(MessageboxDlg.CANCEL));
		
		// The template must have this class as its root component, otherwise the cast fails.
		ClassificationAttributeSelectionDlg dlg = (ClassificationAttributeSelectionDlg) Executions
				.createComponents(TEMPL, null, params);	

		// Both values are read by getClassificationClassList during initialize, so they must be
		// set before it runs.
		dlg.setClassificationSystemVersion(classSystemVersion);
		dlg.setFilterOutAttributes(attributesToExclude);
		
		// OK | CANCEL, the same combination passed as "buttons". Focus goes to Cancel.
		dlg.setButtons(MessageboxDlg.OK | MessageboxDlg.CANCEL);
		// The dialog listens to its own button events, so onEvent can clear the selection on
		// cancel.
		dlg.setEventListener(dlg);
		dlg.setFocus(MessageboxDlg.CANCEL);
		dlg.initialize();

		return dlg;
	}
	
	
	/**
	 * Called with false on build and on every class change, and with true once an attribute is
	 * picked.
	 */
	protected void enableOKButton(boolean enable){
		 Button btn = (Button) getFellowIfAny(BTN_OK_ID);
		 if(btn != null){
			 btn.setDisabled(!enable);
		 }		
	}
	

	
	protected void initialize() {
		Div container = new Div();
		UITools.modifySClass(container,"classAttributeSelectionComponent", true);

		addClassSelector(container);
		addAttributeSelector(container);		
		
		// Puts the selectors above the children the template already created.
		insertBefore(container, getFirstChild());	
		
		// No attribute is chosen yet, so OK and the attribute box start disabled; selecting a
		// class enables the box.
		enableOKButton(false);
		attributeSelector.setDisabled(true);
	}

	protected void setClassificationSystemVersion(
			ClassificationSystemVersionModel classSystemVersion) {
		this.classSystemVersion = classSystemVersion;
	}
	
	protected void setFilterOutAttributes(
			Map<ClassificationClassModel, List<ClassificationAttributeModel>> attributesToExclude) {
		this.attributesToExclude = attributesToExclude;
	}
	
	public ClassificationClassModel getClassificationClass() {
		return classificationClass;
	}
	public ClassificationAttributeModel getClassificationAttribute() {
		return classificationAttribute;
	}
	
	

	@Override
	public void onEvent(Event event) throws Exception {
		// A caller reading the getters after a cancel gets null for both; other events leave the
		// selection as it is.
		if ("onCancel".equals(event.getName())){
			classificationClass = null;	
			classificationAttribute = null;
		}
	}
	
	
	/**
	 * Builds the labelled class box and fills it at once from the filtered class list.
	 */
	protected void addClassSelector(Component container) {
		// add classification class selection box
		Div classContainer = new Div();
		classContainer.setParent(container);
		UITools.modifySClass(classContainer, "classSelectorContainer", true);
		
		org.zkoss.zul.Label lblClass = new org.zkoss.zul.Label(Labels.getLabel("fentatro.attributeselection.dialog.classselectionpage.class"));
		lblClass.setParent(classContainer);
		UITools.modifySClass(lblClass, "classSelectorLabel", true);		
		
		classSelector = new Combobox();
		classSelector.setParent(classContainer);
		UITools.modifySClass(classSelector, "classSelector", true);		
		
		org.zkoss.zul.Label lblClassDescription = new org.zkoss.zul.Label(Labels.getLabel("fentatro.attributeselection.dialog.classselectionpage.classdescription"));
		lblClassDescription.setParent(classContainer);				
		UITools.modifySClass(lblClassDescription, "classSelectorDescription", true);
		
		classSelector.setAutocomplete(true);
		classSelector.setAutodrop(true);
		// Each item carries its class model as an attribute, so the select listener can read the
		// model back from the chosen item.
		classSelector.setItemRenderer(new ComboitemRenderer() {

			public void render(Comboitem item, Object data) throws Exception {
				if (data instanceof ClassificationClassModel) {
					ClassificationClassModel classificationClass = (ClassificationClassModel) data;
					item.setLabel(classificationClass.getName());
					item.setAttribute(
							"classification_classselector_entry",
							classificationClass);
				}
			}
		});
		classSelector.setModel(getClassificationClassList());

		// Choosing a class reloads the attributes for that class and drops any earlier attribute
		// choice, so OK cannot confirm an attribute of another class.
		classSelector.addEventListener(Events.ON_SELECT, new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				classificationClass = (ClassificationClassModel) classSelector
						.getSelectedItem().getAttribute(
								"classification_classselector_entry");
				attributeSelector.setModel(getClassificationAttributeList());
				attributeSelector.setSelectedIndex(-1);
				classificationAttribute = null;
				enableOKButton(false);
				attributeSelector.setDisabled(false);
			}
		});
	}

	/**
	 * The class listener in addClassSelector writes to attributeSelector, which this method
	 * creates, so both builders run before any class can be selected.
	 */
	protected void addAttributeSelector(Component container) {
		// add classification attribute selection box
		Div attributeContainer = new Div();
		attributeContainer.setParent(container);
		UITools.modifySClass(attributeContainer, "attributeSelectorContainer", true);

		org.zkoss.zul.Label lblAttribute = new org.zkoss.zul.Label(Labels.getLabel("fentatro.attributeselection.dialog.attributeselectionpage.attribute"));
		lblAttribute.setParent(attributeContainer);
		
		UITools.modifySClass(lblAttribute, "attributeSelectorLabel", true);

		attributeSelector = new Combobox();
		attributeSelector.setParent(attributeContainer);	

		UITools.modifySClass(attributeSelector, "attributeSelector", true);
		
		org.zkoss.zul.Label lblAttributeDescription = new org.zkoss.zul.Label(Labels.getLabel("fentatro.attributeselection.dialog.attributeselectionpage.attributedescription"));
		lblAttributeDescription.setParent(attributeContainer);
		UITools.modifySClass(lblAttributeDescription, "attributeSelectorDescription", true);
	
		attributeSelector.setAutocomplete(true);
		attributeSelector.setAutodrop(true);
		attributeSelector.setItemRenderer(new ComboitemRenderer() {

			public void render(Comboitem item, Object data) throws Exception {
				if (data instanceof ClassificationAttributeModel) {
					ClassificationAttributeModel classificationAttribute = (ClassificationAttributeModel) data;
					item.setLabel(classificationAttribute.getName());
					item.setAttribute(
							"classification_attributeselector_entry",
							classificationAttribute);
				}
			}
		});

		// At build time no class is chosen, so this sets a null model and the box stays empty
		// until a class is selected.
		attributeSelector.setModel(getClassificationAttributeList());

		attributeSelector.addEventListener(Events.ON_SELECT, new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				classificationAttribute = (ClassificationAttributeModel) attributeSelector.getSelectedItem()
						.getAttribute(
								"classification_attributeselector_entry");

				// Picking any attribute completes the choice, so OK becomes available.
				enableOKButton(true);				
			}
		});
	}

	
	/**
	 * Asks the service for all classes of the stored system version and keeps only those that
	 * filterClasses lets through.
	 */
	protected ListModel getClassificationClassList() {
		List<ClassificationClassModel> classificationClasses = getIcClassificationService().findClassificationClasses(
				classSystemVersion);
		return new ListModelList(filterClasses(classificationClasses),true);
	}
	
	/**
	 * Drops classes that would leave nothing to pick. Example: a class with three declared
	 * attributes is skipped if its exclusion list holds three entries, but stays if it holds two;
	 * a class with no declared attributes is always skipped.
	 */
	protected List<ClassificationClassModel> filterClasses(List<ClassificationClassModel> classificationClasses)
	{
		List<ClassificationClassModel> filteredClasses = new ArrayList<ClassificationClassModel>();
		for(ClassificationClassModel cls : classificationClasses)
		{
			if(cls.getDeclaredClassificationAttributes().size() == 0)
			{
				continue;
			}
			if(attributesToExclude != null && attributesToExclude.containsKey(cls))
			{
				// A class counts as used up when its exclusion list is as long as its declared
				// attribute list; only the counts are compared.
				if(cls.getDeclaredClassificationAttributes().size() == attributesToExclude.get(cls).size())
				{
					continue;
				}
			}
			filteredClasses.add(cls);
		}
		return filteredClasses;
	}


	/**
	 * Returns the selected class's declared attributes minus the excluded ones, or null while no
	 * class is selected.
	 */
	protected ListModel getClassificationAttributeList() {
		if (classificationClass != null) {
			List<ClassificationAttributeModel> classificationAttributes = classificationClass
					.getDeclaredClassificationAttributes();
			return new ListModelList(filterAttributes(classificationClass,classificationAttributes),true);
		}
		return null;
	}
	
	/**
	 * Keeps each attribute that the exclusion list for the given class does not contain. Example:
	 * declared A, B, C with B excluded gives A, C; with a null map or no entry for the class, all
	 * three remain.
	 */
	protected List<ClassificationAttributeModel> filterAttributes(ClassificationClassModel classificationClass,List<ClassificationAttributeModel> classificationAttributes )
	{
		List<ClassificationAttributeModel> filteredAttributes = new ArrayList<ClassificationAttributeModel>();
		for(ClassificationAttributeModel attribute : classificationAttributes)
		{
			if(this.attributesToExclude != null && attributesToExclude.containsKey(classificationClass))
			{
				if(attributesToExclude.get(classificationClass).contains(attribute))
				{
					continue;
				}
			}
			filteredAttributes.add(attribute);
		}
		return filteredAttributes;
	}	

}
