/*
 * JAXB-bound date format for import cell values that adds nothing to the pattern and locale it
 * passes to AbstractImportFormat.
 */
package de.hybris.platform.importcockpit.format.model.impl;

import de.hybris.platform.importcockpit.format.model.AbstractImportFormat;

import java.io.Serializable;
import java.util.Locale;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "importDateFormat")
public class ImportDateFormat extends AbstractImportFormat implements Serializable
{
	/**
	 * No-argument constructor kept private so only reflective frameworks such as JAXB can build an
	 * empty instance.
	 */
	private ImportDateFormat()
	{
	}

	public ImportDateFormat(final String pattern, final Locale locale)
	{
		super(pattern, locale);
	}
}
