package de.hybris.platform.importcockpit.services.impex.generator.operations;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;

import java.util.Collections;

import org.junit.Test;


public class DataGeneratorOperationTest
{
	/** A CSV without data lines (or a mapping without sources) gives one line of the fixed values. */
	@Test
	public void withoutAnInputLineTheLineHoldsTheFixedValuesOnly()
	{
		final DataGeneratorOperation operation = ServicelayerTestContext.getBean("dataGeneratorOperation");

		assertThat(operation.generateDataLineForMappingModel(Collections.<Integer, String> emptyMap(), createProductMapping(),
				new GeneratorOperationState()).toString()).isEqualTo("{0=null, 1=null, 2=pieces, 3=}");
	}
}
