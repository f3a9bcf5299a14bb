/*
 * Checks hasMappedSources on the product mapping as top-level lines are removed. A source held
 * only by a nested child line still counts. Once the line holding that child is gone, no source is
 * left.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.impex.generator.operations.ImpexGeneratorOperation;

import org.junit.Test;


public class AbstractImpexGeneratorOperationTest
{
	/** Only a mapping with sources has its input lines read. */
	@Test
	public void aSourceOnANestedLineCountsAsMapped()
	{
		final ImpexGeneratorOperation operation = ServicelayerTestContext.getBean("dataGeneratorOperation");
		final MappingModel mapping = createProductMapping();
		// Removing index 0 twice drops the first two top-level lines, the original entries 0 and
		// 1.
		mapping.getEntries().remove(0);
		mapping.getEntries().remove(0);
		assertThat(operation.hasMappedSources(mapping)).isTrue();

		// Index 1 is now the original entry 3, whose nested child carries the last remaining
		// source.
		mapping.getEntries().remove(1);
		assertThat(operation.hasMappedSources(mapping)).isFalse();
	}
}
