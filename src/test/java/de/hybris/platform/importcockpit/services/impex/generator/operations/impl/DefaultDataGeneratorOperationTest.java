/*
 * Checks that generateDataLineForMappingModel applies a number format only to the cell of the line
 * that carries it. Two lines read input columns 0 and 1, and both cells hold "1.234,5". Only the
 * line with a format pattern has its cell rewritten to the ImpEx form. The output is keyed by the
 * same column positions as the input.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createMappingLine;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.format.FormatBuilder;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.impl.DefaultMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.impex.generator.operations.DataGeneratorOperation;
import de.hybris.platform.importcockpit.services.impex.generator.operations.GeneratorOperationState;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;


public class DefaultDataGeneratorOperationTest
{
	@Test
	public void numberCellsInTheLinesFormatBecomeTheImpExForm()
	{
		final MappingModel mapping = new DefaultMappingModel();
		// The "1" argument ties this line to input column 1, which holds the formatted cell.
		final MappingLineModel content = createMappingLine("Product.numberContentUnits", "1", "content");
		// Format 1 reads the dot as grouping and the comma as decimal mark, so "1.234,5" becomes
		// "1234.5".
		content.setFormatPattern(((FormatBuilder) ServicelayerTestContext.getBean("formatBuilder")).getNumberFormats().get(1));
		mapping.addEntry(createMappingLine("Product.code", "0", "code"));
		mapping.addEntry(content);
		final Map<Integer, String> input = new HashMap<Integer, String>();
		input.put(Integer.valueOf(0), "1.234,5");
		input.put(Integer.valueOf(1), "1.234,5");

		final Map<Integer, String> line = ((DataGeneratorOperation) ServicelayerTestContext.getBean("dataGeneratorOperation"))
				.generateDataLineForMappingModel(input, mapping, new GeneratorOperationState());

		// The code line has no format pattern, so the identical text passes through unchanged.
		assertThat(line.get(Integer.valueOf(0))).isEqualTo("1.234,5");
		assertThat(line.get(Integer.valueOf(1))).isEqualTo("1234.5");
	}
}
