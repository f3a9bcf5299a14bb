package de.hybris.platform.importcockpit.services.cronjob.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.cronjob.enums.CronJobResult;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.servicelayer.cronjob.CronJobService;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.util.localization.Localization;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;


public class DefaultFentaTroCronJobServiceTest
{
	private final CronJobService cronJobService = ServicelayerTestContext.getBean("cronJobService");

	@Test
	public void aRunImportsThePackageMadeFromTheCsvAndTheSavedMapping() throws IOException
	{
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia(
				"code;name;category\nP1;Shirt;c1\nP2;Hat;c2\nP3;Shoe, red;c1\n", true));
		((FentaTroMappingService) ServicelayerTestContext.getBean("fentaTroMappingService")).validateAndSaveMapping(
				createProductMapping(), "Products", job);

		cronJobService.performCronJob(job, true);

		assertThat(job.getResult()).isEqualTo(CronJobResult.SUCCESS);
		assertThat(cronJobService.getLogsAsText(job)).contains(job.getJobMedia().getCode());
		final Map<String, String> files = new HashMap<String, String>();
		final ZipInputStream zip = new ZipInputStream(((MediaService) ServicelayerTestContext.getBean("mediaService"))
				.getStreamFromMedia(job.getJobMedia()));
		for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
		{
			files.put(entry.getName(), new String(IOUtils.toByteArray(zip), StandardCharsets.UTF_8));
		}
		assertThat(files.get("importscript.impex")).endsWith(
				"INSERT_UPDATE Product;code[unique=true];name[lang=en];unit(code[unique=true]);"
						+ "supercategories(code[unique=true],$catalogVersion)[ignoreNull=true];$catalogVersion[unique=true]\n"
						+ "\"#% impex.includeExternalDataMedia(\"\"Product.csv\"\", \"\"UTF-8\"\", ';', 0, -1);\"\n");
		assertThat(files.get("Product.csv")).isEqualTo("P1;Shirt;pieces;c1\nP2;Hat;pieces;c2\nP3;Shoe, red;pieces;c1\n");
	}

	@Test
	public void aJobWithoutMappingEndsUnsuccessfulWithTheInvalidJobLog()
	{
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code\nP1\n", true));

		cronJobService.performCronJob(job, true);

		assertThat(job.getResult()).isEqualTo(CronJobResult.FAILURE);
		assertThat(job.getJobMedia()).isNull();
		assertThat(cronJobService.getLogsAsText(job)).contains(
				Localization.getLocalizedString("fentatro.importcockpitjob.invalid.error.message"));
	}
}
