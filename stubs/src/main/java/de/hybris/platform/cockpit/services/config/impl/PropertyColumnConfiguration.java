/*
 * Stand-in for the host cockpit framework: a list view column showing an attribute of the row's
 * item; without a cell renderer the value is shown as text.
 */
package de.hybris.platform.cockpit.services.config.impl;

import de.hybris.platform.cockpit.model.listview.CellRenderer;
import de.hybris.platform.cockpit.model.listview.TableModel;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.core.model.ItemModel;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Label;


public class PropertyColumnConfiguration extends DefaultCustomColumnConfiguration
{
	private String attribute;

	/** @param attribute the qualifier of the attribute shown */
	public void setAttribute(final String attribute)
	{
		this.attribute = attribute;
	}

	@Override
	public Object getValue(final TypedObject item)
	{
		return ((ItemModel) item.getObject()).getProperty(attribute);
	}

	@Override
	public CellRenderer getCellRenderer()
	{
		if (super.getCellRenderer() != null)
		{
			return super.getCellRenderer();
		}
		return new CellRenderer()
		{
			@Override
			public void render(final TableModel model, final int colIndex, final int rowIndex, final Component parent)
			{
				final Object value = model.getValueAt(colIndex, rowIndex);
				parent.appendChild(new Label(value == null ? "" : value.toString()));
			}
		};
	}
}
