package de.hybris.platform.importcockpit;

import de.hybris.platform.catalog.CatalogVersionService;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.UISessionImpl;
import de.hybris.platform.core.Registry;
import de.hybris.platform.cronjob.model.JobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.DefaultMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.SourceColumnListitemModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.services.mapping.MappingLineService;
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
		if (UISessionUtils.getCurrentSession() == null)
		{
			// the cockpit session the mapping services read the configuration through
			UISessionUtils.setCurrentSession(new UISessionImpl());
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

	/**
	 * A Product mapping for the Default:Staged catalog version as the mapping view builds it from a CSV "code;name;category":
	 * code from column 0, name[en] from column 1, unit by the fixed code "pieces" and supercategories by the codes in
	 * column 2.
	 */
	public static MappingModel createProductMapping()
	{
		final MappingModel mapping = new DefaultMappingModel();
		mapping.setBaseTypeModel(((de.hybris.platform.servicelayer.type.TypeService) getBean("typeService"))
				.getComposedTypeForCode("Product"));
		mapping.setCatalogVersion(((CatalogVersionService) getBean("catalogVersionService")).getCatalogVersion("Default",
				"Staged"));
		mapping.addEntry(createMappingLine("Product.code", "0", "code"));
		final MappingLineModel name = createMappingLine("Product.name", null, null);
		name.addChild(new LocalizedAtomicTypeMapping("en", "java.lang.String"));
		name.getChildren().get(0).setSource(source("1", "name"));
		mapping.addEntry(name);
		final MappingLineModel unit = createMappingLine("Product.unit", null, null);
		unit.addChild(createMappingLine("Unit.code", null, null));
		unit.getChildren().get(0).setValue("pieces");
		mapping.addEntry(unit);
		final MappingLineModel categories = createMappingLine("Product.supercategories", null, null);
		((MappingLineService) getBean("mappingLineService")).addCollectionEntry((CollectionMappingLine) categories).addChild(
				createMappingLine("Category.code", "2", "category"));
		mapping.addEntry(categories);
		return mapping;
	}

	/** A mapping line for the attribute ("Type.attribute") as the mapping view makes it, with the source column if given. */
	public static MappingLineModel createMappingLine(final String qualifier, final String sourceId, final String sourceLabel)
	{
		final MappingLineModel line = ((MappingLineService) getBean("mappingLineService"))
				.generateMappingLine(((TypeService) getBean("cockpitTypeService")).getPropertyDescriptor(qualifier));
		line.setSource(sourceId == null ? null : source(sourceId, sourceLabel));
		return line;
	}

	private static SourceColumnListitemModel source(final String id, final String label)
	{
		final SourceColumnListitemModel source = new SourceColumnListitemModel();
		source.setId(id);
		source.setLabel(label);
		return source;
	}
}
