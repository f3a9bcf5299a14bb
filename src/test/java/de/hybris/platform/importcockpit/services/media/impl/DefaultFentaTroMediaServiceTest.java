/*
 * Checks how the media service reads an input CSV. Source columns come from the header line, split
 * with the media's own field separator and quote character, and take their zero-based position as
 * id. Without a header they are named "0", "1" and so on. validateInputFile accepts a file only
 * when every row parses, and it rejects null.
 */
package de.hybris.platform.importcockpit.services.media.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;

import java.util.List;

import org.junit.Test;


public class DefaultFentaTroMediaServiceTest
{
	private final FentaTroMediaService mediaService = ServicelayerTestContext.getBean("fentaTroMediaService");

	@Test
	public void sourceColumnsComeFromTheHeaderLineReadWithTheMediasSeparatorAndQuote()
	{
		// The second header cell holds a comma inside quotes; it stays one column only when both
		// settings below are used.
		final ImportCockpitInputMediaModel media = createInputMedia("code,'name, long'\nP1,'Shirt, red'\n", true);
		media.setFieldSeparator(Character.valueOf(','));
		media.setQuoteCharacter(Character.valueOf('\''));

		final List<SourceColumnModel> columns = mediaService.getSourceColumnData(createCronJob(media));

		assertThat(columns).hasSize(2);
		// The id is the position as a string, and the label comes without its quotes.
		assertThat(columns.get(1).getId()).isEqualTo("1");
		assertThat(columns.get(1).getLabel()).isEqualTo("name, long");
	}

	@Test
	public void withoutHeaderLineTheColumnsAreNamedByPosition()
	{
		// With false instead of true, the first row is read as data, and its three cells give
		// three positional names.
		assertThat(mediaService.getSourceColumnNames(createInputMedia("P1;Shirt;12\n", false))).containsExactly("0", "1", "2");
	}

	@Test
	public void validationParsesEveryRow()
	{
		assertThat(mediaService.validateInputFile(createInputMedia("code;name\nP1;\"Shirt\"\n", true))).isTrue();
		// The quote opened before Shirt is never closed, so the rows cannot be parsed and the file
		// is rejected.
		assertThat(mediaService.validateInputFile(createInputMedia("code;name\nP1;\"Shirt\nP2;Hat\n", true))).isFalse();
		assertThat(mediaService.validateInputFile(null)).isFalse();
	}
}
