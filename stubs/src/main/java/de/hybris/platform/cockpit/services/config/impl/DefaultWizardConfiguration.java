/*
 * Stand-in for the host cockpit framework: a new-item wizard configuration given as a Spring bean;
 * by default the wizard creates and does not select.
 */
package de.hybris.platform.cockpit.services.config.impl;

import de.hybris.platform.cockpit.services.config.WizardConfiguration;

import java.util.Collections;
import java.util.Map;


public class DefaultWizardConfiguration extends DefaultEditorConfiguration implements WizardConfiguration
{
	private boolean selectMode;
	private boolean createMode = true;
	private Map<String, String> predefinedValues = Collections.emptyMap();

	@Override
	public boolean isSelectMode()
	{
		return selectMode;
	}

	public void setSelectMode(final boolean selectMode)
	{
		this.selectMode = selectMode;
	}

	@Override
	public boolean isCreateMode()
	{
		return createMode;
	}

	public void setCreateMode(final boolean createMode)
	{
		this.createMode = createMode;
	}

	@Override
	public Map<String, String> getPredefinedValues()
	{
		return predefinedValues;
	}

	public void setPredefinedValues(final Map<String, String> predefinedValues)
	{
		this.predefinedValues = predefinedValues;
	}
}
