/*
 * Round-trips one number format and one date format through JAXB the way a stored mapping holds
 * them, then checks that what is read back equals the formats FormatBuilder offers. Each format
 * becomes the format pattern of its own MappingLinePersistence. The mapping is marshalled to a
 * string and unmarshalled with the same context. The entries are then compared by position.
 */
package de.hybris.platform.importcockpit.format.model;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.format.FormatBuilder;
import de.hybris.platform.importcockpit.format.model.impl.ImportDateFormat;
import de.hybris.platform.importcockpit.format.model.impl.ImportNumberFormat;
import de.hybris.platform.importcockpit.services.mapping.jaxb.MappingLinePersistence;
import de.hybris.platform.importcockpit.services.mapping.jaxb.MappingPersistence;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;


public class AbstractImportFormatTest
{
	@Test
	public void formatsReadBackFromAStoredMappingEqualTheOfferedOnes() throws Exception
	{
		final FormatBuilder formatBuilder = new FormatBuilder();
		final AbstractImportFormat number = formatBuilder.getNumberFormats().get(1);
		final AbstractImportFormat date = formatBuilder.getDateFormats().get(0);
		final MappingPersistence mapping = new MappingPersistence();
		// Entries are added in this array's order, so after reading back, entry 0 is the number
		// format and entry 1 the date format.
		for (final AbstractImportFormat format : new AbstractImportFormat[]
		{ number, date })
		{
			final MappingLinePersistence line = new MappingLinePersistence();
			line.setFormatPattern(format);
			mapping.getEntries().add(line);
		}

		// the classes the mapping service binds
		final JAXBContext context = JAXBContext.newInstance(MappingPersistence.class, ImportDateFormat.class,
				ImportNumberFormat.class);
		final StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(mapping, xml);
		// Unmarshalling builds new objects, so the checks below rely on the formats' equals and
		// not on identity.
		final MappingPersistence read = (MappingPersistence) context.createUnmarshaller().unmarshal(
				new StringReader(xml.toString()));

		final AbstractImportFormat readNumber = read.getEntries().get(0).getFormatPattern();
		assertThat(readNumber).isEqualTo(number);
		// The label is checked on its own, so a label lost in the XML fails the test even if
		// equals ignores it.
		assertThat(readNumber.getLabel()).isEqualTo(number.getLabel());
		assertThat(read.getEntries().get(1).getFormatPattern()).isEqualTo(date);
	}
}
