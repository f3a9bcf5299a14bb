/*
 * Stand-in for the host cockpit framework: a template new items can be made from.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;


public class TemplateListEntry
{
	private final ObjectTemplate template;

	public TemplateListEntry(final ObjectTemplate template)
	{
		this.template = template;
	}

	public ObjectTemplate getTemplate()
	{
		return template;
	}

	/** @return whether the template's type is abstract */
	public boolean isAbstract()
	{
		return template.getBaseType().isAbstract();
	}
}
