/*
 * Runs against the sample data. For SampleClassification version 1.0, findClassificationClasses
 * returns its single class, "general". With a null version it returns all classes, which in this
 * data is that same one class.
 */
package de.hybris.platform.importcockpit.services.classification.impl;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.classification.ClassificationSystemService;
import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.services.classification.FentaTroClassificationService;

import java.util.List;

import org.junit.Test;


public class DefaultFentaTroClassificationServiceTest
{
	/**
	 * Taken from the shared test context rather than built here, so the service runs with its
	 * configured collaborators.
	 */
	private final FentaTroClassificationService service = ServicelayerTestContext.getBean("fentaTroClassificationService");

	@Test
	public void findsTheClassesOfASystemVersionOrAllClassesWithoutOne()
	{
		final ClassificationSystemVersionModel version = ((ClassificationSystemService) ServicelayerTestContext
				.getBean("classificationSystemService")).getSystemVersion("SampleClassification", "1.0");

		final List<ClassificationClassModel> classes = service.findClassificationClasses(version);

		assertThat(classes).hasSize(1);
		assertThat(classes.get(0).getCode()).isEqualTo("general");
		// containsOnly holds only because the sample data has no other classification class in any
		// version.
		assertThat(service.findClassificationClasses(null)).containsOnly(classes.get(0));
	}
}
