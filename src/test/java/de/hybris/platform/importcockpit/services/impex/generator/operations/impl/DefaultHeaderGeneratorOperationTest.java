package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.services.impex.generator.operations.HeaderGeneratorOperation;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.List;
import java.util.Map;

import org.junit.Test;


public class DefaultHeaderGeneratorOperationTest
{
	@Test
	public void anItemToCreateGetsItsOwnHeaderAndDataFileBeforeTheMainHeader()
	{
		final MappingModel mapping = createProductMapping();
		final ComposedTypeMappingLine unit = (ComposedTypeMappingLine) mapping.getEntries().get(2);
		unit.setComposedAttribImportMode(ComposedAttribImportMode.CREATE);
		unit.setCreationType(((TypeService) ServicelayerTestContext.getBean("typeService")).getComposedTypeForCode("Unit"));

		final List<Map<Integer, String>> headers = ((HeaderGeneratorOperation) ServicelayerTestContext
				.getBean("headerGeneratorOperation")).generateImpexHeaderLibrary(null, mapping);

		assertThat(headers).hasSize(5);
		assertThat(headers.get(0).toString()).isEqualTo("{0=INSERT_UPDATE Unit, 1=code[unique=true]}");
		assertThat(headers.get(1).get(Integer.valueOf(0))).contains("(\"unit.csv\"");
		assertThat(headers.get(3).get(Integer.valueOf(0))).isEqualTo("INSERT_UPDATE Product");
		assertThat(headers.get(4).get(Integer.valueOf(0))).contains("(\"Product.csv\"");
	}
}
