/*
 * Stand-in for the host cockpit framework: turns a cockpit template into ZUL.
 */
package de.hybris.platform.cockpit.util;

public interface CockpitTemplateParser
{
	String parseTemplate(String template);
}
