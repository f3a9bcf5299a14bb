/*
 * Wraps a DefaultMappingListViewComponent in a groupbox that is kept open and cannot be closed.
 * createSectionView refuses to build without a mapping on the browser model and throws an
 * IllegalStateException with a localized message. Otherwise it creates the list view over the
 * browser model, attaches it, and initializes it. update delegates to the list view, and the
 * per-item hooks do nothing.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.components.AdvancedGroupbox;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.BrowserSectionModel;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.contentbrowser.AbstractGroupBoxBrowserSectionComponent;
import de.hybris.platform.importcockpit.components.mappingview.impl.DefaultMappingListViewComponent;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;
import de.hybris.platform.util.localization.Localization;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Browser section component for mapping list. Simple wrapper for
 * <code>DefaultMappingListViewComponent</code>.
 */
public class MappingViewBrowserSectionComponent extends AbstractGroupBoxBrowserSectionComponent
{
	private static final Logger LOG = Logger.getLogger(MappingViewBrowserSectionComponent.class);

	/**
	 * Creates new instance of mapping browser section component.
	 * 
	 * @param model
	 *           browser section
	 */
	public MappingViewBrowserSectionComponent(final BrowserSectionModel model)
	{
		super(model);
	}

	/**
	 * This stays null until createSectionView gets past its mapping check, and update relies on
	 * that null to report that nothing was refreshed.
	 */
	private transient DefaultMappingListViewComponent listView = null;

	/**
	 * Gets browser model.
	 * 
	 * @return mapping browser
	 */
	private MappingBrowserModel getBrowserModel()
	{
		// This is an unchecked cast, so a model of any other type fails here with a
		// ClassCastException.
		return (MappingBrowserModel) getModel();
	}

	/**
	 * Gets mapping.
	 * 
	 * @return mapping
	 */
	private MappingModel getMapping()
	{
		return getBrowserModel().getMapping();
	}

	/**
	 * Initializes view of section.
	 * 
	 * @return section component
	 */
	@Override
	protected AdvancedGroupbox createSectionView()
	{
		setSectionGroupBox(new AdvancedGroupbox());
		getSectionGroupBox().setLabel(getSectionModel().getLabel());
		getSectionGroupBox().setClosable(false);
		getSectionGroupBox().setOpen(true);
		UITools.modifySClass(getSectionGroupBox(), "browserSectionContentMapping", true);

		// The groupbox has already been set when this check throws, so a failed build leaves an
		// empty section groupbox in place.
		if (getMapping() == null)
		{
			throw new IllegalStateException(Localization.getLocalizedString("fentatro.mapping.error.message"));
		}
		else
		{
			// The list view is given the whole browser model, not just the mapping, then attached
			// to the groupbox and initialized.
			this.listView = new DefaultMappingListViewComponent(getBrowserModel());
			this.listView.setParent(getSectionGroupBox());
			this.listView.initialize();

			UITools.modifySClass(this.listView, "mappingBrowserComponentListView", true);
		}
		return getSectionGroupBox();
	}

	@Override
	public void setActiveItem(final TypedObject active)
	{
		// not used
	}

	@Override
	public boolean update()
	{
		// Returns false while no list view has been built, and otherwise refreshes it and returns
		// true.
		if (this.listView != null)
		{
			this.listView.update();
			return true;
		}
		return false;
	}

	@Override
	public void updateActiveItems()
	{
		// not used
	}

	@Override
	public void updateItem(final TypedObject item, final Set<PropertyDescriptor> modifiedProperties)
	{
		// not used
	}

	@Override
	public void updateSelectedItems()
	{
		// not used
	}
}
