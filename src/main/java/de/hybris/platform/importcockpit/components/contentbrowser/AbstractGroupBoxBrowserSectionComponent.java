/*
 * Builds a browser section's view once. initialize copies the section model's visibility, clears
 * existing children, asks the subclass for a group box through createSectionView, attaches it and
 * records that setup is done. Later calls return true without rebuilding, and without a section
 * model nothing happens and false is returned.
 */
package de.hybris.platform.importcockpit.components.contentbrowser;

import de.hybris.platform.cockpit.components.AdvancedGroupbox;
import de.hybris.platform.cockpit.components.contentbrowser.AbstractBrowserSectionComponent;
import de.hybris.platform.cockpit.session.BrowserSectionModel;

public abstract class AbstractGroupBoxBrowserSectionComponent extends AbstractBrowserSectionComponent implements
		GroupBoxBrowserSectionComponent
{
	private boolean initialized;

	private AdvancedGroupbox sectionGroupBox;

	protected abstract AdvancedGroupbox createSectionView();


	public AbstractGroupBoxBrowserSectionComponent(final BrowserSectionModel sectionModel)
	{
		super(sectionModel);

		initialized = false;

		sectionGroupBox = null;
	}

	@Override
	public AdvancedGroupbox getSectionGroupBox()
	{
		return this.sectionGroupBox;
	}

	@Override
	public void setSectionGroupBox(final AdvancedGroupbox sectionGroupBox)
	{
		this.sectionGroupBox = sectionGroupBox;
	}

	private boolean isInitialized()
	{
		return initialized;
	}

	private void setInitialized(final boolean initialized)
	{
		this.initialized = initialized;
	}

	@Override
	public boolean initialize()
	{
		if (!isInitialized() && getSectionModel() != null)
		{
			setVisible(getSectionModel().isVisible());
			getChildren().clear();

			setSectionGroupBox(createSectionView());
			if (getSectionGroupBox() == null)
			{
				// A subclass returning null is rejected here before initialized is set, so the
				// flag stays false and the next initialize call tries again.
				throw new IllegalStateException("Section group box was not created successfully.");

			}
			appendChild(sectionGroupBox);

			setInitialized(true);
		}
		return isInitialized();
	}
}
