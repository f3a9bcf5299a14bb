/*
 * Checks that a mapping survives storage. The first test saves the product mapping on a job under
 * a name and loads it back. It compares base type, catalog version, import mode and, through
 * describe, the whole line tree. The second test turns the mapping into its MappingPersistence
 * form and gives one stored line a class name that cannot be found. It then checks that
 * deserializing drops that line and that the rest converts to the persistence form again.
 */
package de.hybris.platform.importcockpit.services.mapping.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.mapping.MappingTransformationService;
import de.hybris.platform.importcockpit.services.mapping.jaxb.MappingPersistence;

import java.util.List;

import org.junit.Test;


public class DefaultMappingTransformationServiceTest
{
	private final FentaTroMappingService mappingService = ServicelayerTestContext.getBean("fentaTroMappingService");

	@Test
	public void aMappingSavedOnAJobLoadsBackWithTheSameLinesSourcesAndSettings()
	{
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code;name;category\nP1;Shirt;c1\n", true));
		final MappingModel mapping = createProductMapping();

		// Loading goes through the job, so what the save stored on it is what gets compared.
		mappingService.validateAndSaveMapping(mapping, "Shirts", job);
		final MappingModel loaded = mappingService.loadMapping(job);

		assertThat(job.getMapping().getCode()).isEqualTo("Shirts");
		assertThat(job.isMappingValid()).isTrue();
		assertThat(loaded.getBaseTypeModel()).isEqualTo(mapping.getBaseTypeModel());
		assertThat(loaded.getCatalogVersion()).isEqualTo(mapping.getCatalogVersion());
		assertThat(loaded.getImpexImportMode()).isEqualTo(mapping.getImpexImportMode());
		assertThat(loaded.isCatalogVersionOption()).isFalse();
		// Comparing the text of both trees covers every line at every depth in one assertion, and
		// a failure shows where the trees part.
		assertThat(describe(loaded.getEntries())).isEqualTo(describe(mapping.getEntries()));
	}

	@Test
	public void aStoredLineOfAnUnknownClassIsLeftOutAndTheMappingSavesAgain()
	{
		final MappingTransformationService transformationService = ServicelayerTestContext.getBean("mappingTransformationService");
		final MappingPersistence stored = transformationService.transformMapping(createProductMapping());
		// Entry 2's first stored child gets a class name that names no existing class.
		stored.getEntries().get(2).getChildren().get(0).setClassName("de.hybris.platform.importcockpit.UnknownMapping");

		final MappingModel loaded = transformationService.deserializeMappingPersistence(stored);

		// Only the unknown child is dropped; its parent line stays, now with no children.
		assertThat(loaded.getEntries().get(2).getChildren()).isEmpty();
		// Transforming the loaded mapping still yields all four top-level entries, so a dropped
		// line does not stop the mapping from being saved again.
		assertThat(transformationService.transformMapping(loaded).getEntries()).hasSize(4);
	}

	/** Each line's class, attribute, type, source, value and key flag, its children in braces. */
	private static String describe(final List<MappingLineModel> lines)
	{
		// Recurses through describe for the children, so nesting shows as braces inside braces; a
		// line without a source prints a dash, and append prints a null value as "null".
		final StringBuilder text = new StringBuilder();
		for (final MappingLineModel line : lines)
		{
			text.append(line.getClass().getSimpleName()).append(' ').append(line.getAttributeDescriptor()).append(' ')
					.append(line.getTypeCode()).append(' ').append(line.getAttributeCode()).append(' ')
					.append(line.hasSource() ? line.getSource().getId() + "=" + line.getSource().getLabel() : "-").append(' ')
					.append(line.getValue()).append(' ').append(line.isUnique()).append('{').append(describe(line.getChildren()))
					.append("}\n");
		}
		return text.toString();
	}
}
