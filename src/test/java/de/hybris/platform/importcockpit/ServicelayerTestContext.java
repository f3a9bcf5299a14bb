package de.hybris.platform.importcockpit;

import de.hybris.platform.core.Registry;
import de.hybris.platform.cronjob.model.JobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The service layer as the web app wires it (the host stand-in's Spring XML and the extension's), started once per
 * test run unless the web app runs in this JVM (browser tests), with helpers that make the items the tests work on.
 */
public final class ServicelayerTestContext
{
	private ServicelayerTestContext()
	{
		// static only
	}

	public static synchronized <T> T getBean(final String name)
	{
		if (Registry.getApplicationContext() == null)
		{
			// its registry bean makes it the Registry's context
			new ClassPathXmlApplicationContext("platform-stub-spring.xml", "fentatro-spring.xml");
		}
		return (T) Registry.getApplicationContext().getBean(name);
	}

	/** A saved input media holding the CSV text. */
	public static ImportCockpitInputMediaModel createInputMedia(final String csv, final boolean hasHeaderLine)
	{
		final ModelService modelService = getBean("modelService");
		final ImportCockpitInputMediaModel media = modelService.create(ImportCockpitInputMediaModel.class);
		media.setCode(UUID.randomUUID().toString());
		media.setHasHeaderLine(Boolean.valueOf(hasHeaderLine));
		modelService.save(media);
		((MediaService) getBean("mediaService")).setDataForMedia(media, csv.getBytes(StandardCharsets.UTF_8));
		return media;
	}

	/** A saved import cron job of the import cockpit's job, with the given input media. */
	public static ImportCockpitCronJobModel createCronJob(final ImportCockpitInputMediaModel inputMedia)
	{
		final ModelService modelService = getBean("modelService");
		final ImportCockpitCronJobModel cronJob = modelService.create(ImportCockpitCronJobModel.class);
		cronJob.setCode(UUID.randomUUID().toString());
		cronJob.setJob(((FlexibleSearchService) getBean("flexibleSearchService")).<JobModel> search(
				"SELECT {pk} FROM {FentaTroJob}").getResult().get(0));
		cronJob.setInputMedia(inputMedia);
		modelService.save(cronJob);
		return cronJob;
	}
}
