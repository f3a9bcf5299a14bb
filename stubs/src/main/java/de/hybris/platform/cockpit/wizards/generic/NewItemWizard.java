/*
 * Stand-in for the host cockpit framework: the wizard that creates (or selects) an item of a
 * template. The stand-in has no new-item wizard: starting it is refused.
 */
package de.hybris.platform.cockpit.wizards.generic;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;

import java.util.Map;

import org.zkoss.zk.ui.Component;


public class NewItemWizard extends GenericItemWizard
{
	private final ObjectTemplate template;
	private boolean allowSelect;
	private boolean allowCreate = true;

	public NewItemWizard(final ObjectTemplate template, final Component parent, final Map<String, Object> predefinedValues)
	{
		super();
		this.template = template;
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
		throw new UnsupportedOperationException("The stand-in has no new-item wizard for " + template.getCode());
	}
}
