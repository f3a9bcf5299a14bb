package de.hybris.platform.importcockpit.format.model;

import java.util.Locale;

/**
 * A format the user picks for the source cells of a mapping line: a pattern read in a locale, shown in the format box
 * with a label and a tooltip.
 */
public interface ImportFormat
{
	String getPattern();

	Locale getLocale();

	String getLabel();

	String getTooltip();
}
