/*
 * Stand-in for the host cockpit framework: an editor configuration given as a Spring bean.
 */
package de.hybris.platform.cockpit.services.config.impl;

import de.hybris.platform.cockpit.services.config.EditorConfiguration;
import de.hybris.platform.cockpit.services.config.EditorRowConfiguration;

import java.util.Collections;
import java.util.List;


public class DefaultEditorConfiguration implements EditorConfiguration
{
	private List<EditorRowConfiguration> rows = Collections.emptyList();

	@Override
	public List<EditorRowConfiguration> getRows()
	{
		return rows;
	}

	public void setRows(final List<EditorRowConfiguration> rows)
	{
		this.rows = rows;
	}
}
