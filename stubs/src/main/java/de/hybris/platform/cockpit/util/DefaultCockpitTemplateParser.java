/*
 * Stand-in for the host cockpit framework: a cockpit template is ZUL in which <cockpit code=".."
 * value=".."/> elements (CockpitTemplateElement) stand for what a ComponentInjector puts there.
 * Parsed, the template gets one root element and each cockpit element the injector given as the
 * argument "injector" of the page creation.
 */
package de.hybris.platform.cockpit.util;

public class DefaultCockpitTemplateParser implements CockpitTemplateParser
{
	@Override
	public String parseTemplate(final String template)
	{
		if (template == null)
		{
			throw new IllegalArgumentException("no template");
		}
		return "<div>" + template.replace("<cockpit ", "<cockpit injector=\"${arg.injector}\" ") + "</div>";
	}
}
