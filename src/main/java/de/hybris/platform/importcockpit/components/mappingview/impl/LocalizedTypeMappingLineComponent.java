/*
 * Renders the value cell of a localized mapping line and adds a configure action that opens the
 * language configuration dialog. createValueEditor takes the editor chosen for the property
 * descriptor and places it in the value cell, followed by a language toggle button. String edits
 * are written to the child line for the current language and to the parent line. getActions puts a
 * configure icon and a splitter in front of the inherited actions when hasConfigureAction allows
 * it, and wires the icon through addClickHandlerConfigure. Subclasses override these hooks.
 */
package de.hybris.platform.importcockpit.components.mappingview.impl;

import de.hybris.platform.cockpit.model.editor.EditorHelper;
import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.UIEditor;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.dialog.impl.LocalizedMappingConfigureDlg;
import de.hybris.platform.importcockpit.components.mappingview.MappingListViewComponent;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.servicelayer.i18n.CommonI18NService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.SuspendNotAllowedException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Image;
import org.zkoss.zul.Toolbarbutton;
import org.zkoss.zul.Treeitem;

public class LocalizedTypeMappingLineComponent extends DefaultMappingLineComponent
{

	private static final String LANGUAGE_LOGO = "cockpit/images/language_logo.gif"; //$NON-NLS-1$
	private static final String EDIT_PENCIL_ICON = "/cockpit/css/images/icon_func_edit_available.png"; //$NON-NLS-1$


	private transient CommonI18NService commonI18NService;

	/**
	 * Falls back to a Spring lookup when nothing was injected through the setter; the result is
	 * cached.
	 */
	protected CommonI18NService getCommonI18NService()
	{
		if (this.commonI18NService == null)
		{
			this.commonI18NService = (CommonI18NService) SpringUtil.getBean("commonI18NService");//$NON-NLS-1$
		}
		return this.commonI18NService;
	}

	/**
	 * @param commonI18NService
	 *           the commonI18NService to set
	 */
	@Required
	public void setCommonI18NService(final CommonI18NService commonI18NService)
	{
		this.commonI18NService = commonI18NService;
	}

	@Override
	protected void createValueEditor(final MappingLineModel line, final MappingListViewComponent mappingListView)
	{
		final PropertyDescriptor propDesc = getCockpitTypeService().getPropertyDescriptor(line.getPropDescriptorQualifier());
		// The editor is chosen from the property descriptor, not fixed as in the translator
		// subclass.
		final UIEditor editor = EditorHelper.getUIEditor(propDesc, null);
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("propertyDescriptor", propDesc); //$NON-NLS-1$
		// Here valueBox is the editor component itself, placed straight into the value cell.
		valueBox = editor.createViewComponent(line.getValue(), parameters, new EditorListener()
		{
			@Override
			public void valueChanged(final Object value)
			{
				// Only String values are handled, and unlike the translator subclass no observers
				// are notified.
				if (value instanceof String)
				{
					for (final MappingLineModel child : line.getChildren())
					{
						// The child whose attribute code equals the current language isocode gets
						// the value. A blank value is stored as null on both the child and the
						// parent.
						if (child.getAttributeCode().equals(getCommonI18NService().getCurrentLanguage().getIsocode()))
						{
							final String newValue = StringUtils.isNotBlank((String) value) ? (String) value : null;
							child.setValue(newValue);
							line.setValue(newValue);
							// If that child's source is already null the listener stops here.
							// Otherwise the source is cleared and the loop moves on.
							if (child.getSource() == null)
							{
								return;
							}
							child.setSource(null);
						}
					}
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
				// Toggles the tree item that is the grandparent of the value cell, if one exists.
				if (valueCell.getParent() != null && valueCell.getParent().getParent() instanceof Treeitem)
				{
					final Treeitem treeitem = (Treeitem) valueCell.getParent().getParent();
					treeitem.setOpen(!treeitem.isOpen());
				}
			}

		});

		// Clearing the label and then appending the editor before the button leaves the cell
		// showing the editor followed by the language button.
		valueCell.setLabel(null);
		valueBox.setParent(valueCell);
		valueCell.appendChild(langbutton);

		valueBox.setVisible(true);
	}

	@Override
	protected List<HtmlBasedComponent> getActions(final MappingListViewComponent mappingListView)
	{
		// The inherited list is changed in place. For example, inherited actions [a, b] become
		// [configure, splitter, a, b].
		final List<HtmlBasedComponent> result = super.getActions(mappingListView);

		if (hasConfigureAction())
		{
			final Image configButton = new Image(EDIT_PENCIL_ICON);
			result.add(0, configButton);
			final Image splitter = new Image("/cockpit/images/splitter_grey.gif");//$NON-NLS-1$
			splitter.setSclass("actionsSplitter");//$NON-NLS-1$
			result.add(1, splitter);
			configButton.setTooltiptext(Labels.getLabel("fentatro.mapping.line.action.configure")); //$NON-NLS-1$
			// The click handler receives the inherited mappingLineModel, which it stores on the
			// icon.
			addClickHandlerConfigure(configButton, mappingLineModel, mappingListView);
		}

		return result;
	}

	/**
	 * A hook that always returns true here. An override returning false leaves out both the icon
	 * and the splitter.
	 */
	protected boolean hasConfigureAction()
	{
		return true;
	}

	protected void addClickHandlerConfigure(final HtmlBasedComponent button, final MappingLineModel line,
			final MappingListViewComponent mappingListView)
	{
		// The line travels with the button as an attribute and is read from the event target on
		// click.
		button.setAttribute("onclick_actioncolumn_configure", line); //$NON-NLS-1$
		button.addEventListener(Events.ON_CLICK, new EventListener()
		{
			@Override
			public void onEvent(final Event event) throws InterruptedException, SuspendNotAllowedException
			{
				// A target without a MappingLineModel under this key raises
				// IllegalArgumentException.
				if (event.getTarget() != null
						&& event.getTarget().getAttribute("onclick_actioncolumn_configure") instanceof MappingLineModel) //$NON-NLS-1$
				{
					final MappingLineModel line = (MappingLineModel) event.getTarget().getAttribute("onclick_actioncolumn_configure"); //$NON-NLS-1$
					// The line must be a LocalizedTypeMapping. The dialog is attached to the
					// button's root and shown modally.
					final LocalizedMappingConfigureDlg win = LocalizedMappingConfigureDlg
							.createWindow((LocalizedTypeMapping) line, mappingListView);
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

}
