/*
 * Runs import cron jobs end to end through CronJobService. The first test saves a product mapping
 * on a job made from a three-row CSV and performs the job synchronously. It then reads back the
 * package the run unpacked: the ImpEx script as job media and the converted CSV as external data.
 * The second test performs a job that has no mapping. It checks that the job fails, has no job
 * media and logs the localized invalid-job message.
 */
package de.hybris.platform.importcockpit.services.cronjob.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.cronjob.enums.CronJobResult;
import de.hybris.platform.impex.model.ImpExMediaModel;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.servicelayer.cronjob.CronJobService;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.util.localization.Localization;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import com.google.common.collect.Iterables;


public class DefaultFentaTroCronJobServiceTest
{
	private final CronJobService cronJobService = ServicelayerTestContext.getBean("cronJobService");

	@Test
	public void aRunImportsThePackageMadeFromTheCsvAndTheSavedMapping() throws IOException
	{
		// The third row's name holds a comma; with the semicolon as separator it stays one cell,
		// as the expected Product.csv shows.
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia(
				"code;name;category\nP1;Shirt;c1\nP2;Hat;c2\nP3;Shoe, red;c1\n", true));
		((FentaTroMappingService) ServicelayerTestContext.getBean("fentaTroMappingService")).validateAndSaveMapping(
				createProductMapping(), "Products", job);

		// The true flag runs the job synchronously, so result, logs and media can be checked as
		// soon as the call returns.
		cronJobService.performCronJob(job, true);

		assertThat(job.getResult()).isEqualTo(CronJobResult.SUCCESS);
		assertThat(cronJobService.getLogsAsText(job)).contains(job.getJobMedia().getCode());
		// the run unpacked the package: the script is the job media, the data file its external data
		final MediaService mediaService = ServicelayerTestContext.getBean("mediaService");
		// Keyed by real file name, so the script and the data file are found by name whatever
		// order the media come in.
		final Map<String, String> files = new HashMap<String, String>();
		for (final ImpExMediaModel media : Iterables.concat(Collections.singleton(job.getJobMedia()),
				job.getExternalDataCollection()))
		{
			files.put(media.getRealFileName(), IOUtils.toString(mediaService.getStreamFromMedia(media), StandardCharsets.UTF_8));
		}
		// Only the end of the script is compared. The header has code, name, unit, supercategories
		// and catalog version columns. The include line reads Product.csv in UTF-8 with ';' as
		// separator.
		assertThat(files.get("importscript.impex")).endsWith(
				"INSERT_UPDATE Product;code[unique=true];name[lang=en];unit(code[unique=true]);"
						+ "supercategories(code[unique=true],$catalogVersion)[ignoreNull=true];$catalogVersion[unique=true]\n"
						+ "\"#% impex.includeExternalDataMedia(\"\"Product.csv\"\", \"\"UTF-8\"\", ';', 0, -1);\"\n");
		// The CSV has no unit column, yet every row gets the value pieces as its third cell,
		// between name and category, so the mapping supplies it as a fixed value.
		assertThat(files.get("Product.csv")).isEqualTo("P1;Shirt;pieces;c1\nP2;Hat;pieces;c2\nP3;Shoe, red;pieces;c1\n");
	}

	@Test
	public void aJobWithoutMappingEndsUnsuccessfulWithTheInvalidJobLog()
	{
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code\nP1\n", true));

		cronJobService.performCronJob(job, true);

		// With no mapping the run fails and no script media is attached, which is why job media is
		// null.
		assertThat(job.getResult()).isEqualTo(CronJobResult.FAILURE);
		assertThat(job.getJobMedia()).isNull();
		assertThat(cronJobService.getLogsAsText(job)).contains(
				Localization.getLocalizedString("fentatro.importcockpitjob.invalid.error.message"));
	}
}
