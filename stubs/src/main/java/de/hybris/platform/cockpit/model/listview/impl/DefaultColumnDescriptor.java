/*
 * Stand-in for the host cockpit framework: a list view column's name and flags (the stand-in's list
 * view reads name and visibility).
 */
package de.hybris.platform.cockpit.model.listview.impl;

import de.hybris.platform.cockpit.model.listview.ColumnDescriptor;


public class DefaultColumnDescriptor implements ColumnDescriptor
{
	private final String name;
	private boolean visible = true;
	private boolean dynamic;
	private boolean editable;
	private boolean selectable;

	public DefaultColumnDescriptor(final String name)
	{
		this.name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(final boolean visible)
	{
		this.visible = visible;
	}

	public void setDynamic(final boolean dynamic)
	{
		this.dynamic = dynamic;
	}

	public void setEditable(final boolean editable)
	{
		this.editable = editable;
	}

	public void setSelectable(final boolean selectable)
	{
		this.selectable = selectable;
	}
}
