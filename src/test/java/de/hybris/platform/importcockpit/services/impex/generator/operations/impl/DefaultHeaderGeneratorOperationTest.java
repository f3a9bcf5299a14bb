/*
 * Checks the header library that headerGeneratorOperation builds for the product mapping. The
 * library is a list of column maps, each keyed by column position. Switching a composed line to
 * CREATE with a creation type adds a header for that type and an include line for its own data
 * file, ahead of the Product header. Items to create that sit inside another item to create get
 * headers as well. A collection line without element lines still yields its column, with empty
 * parentheses.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createMappingLine;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.services.impex.generator.operations.HeaderGeneratorOperation;
import de.hybris.platform.importcockpit.services.mapping.MappingLineService;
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
		// Entry 2 is the unit line; making it an item to create puts a Unit header first.
		toCreate((ComposedTypeMappingLine) mapping.getEntries().get(2), "Unit");

		final List<Map<Integer, String>> headers = generateHeaders(mapping);

		// Five maps: the Unit header at 0, the include line for unit.csv at 1, index 2 unchecked,
		// the Product header at 3, and the include line for Product.csv at 4.
		assertThat(headers).hasSize(5);
		assertThat(headers.get(0).toString()).isEqualTo("{0=INSERT_UPDATE Unit, 1=code[unique=true]}");
		assertThat(headers.get(1).get(Integer.valueOf(0))).contains("(\"unit.csv\"");
		assertThat(headers.get(3).get(Integer.valueOf(0))).isEqualTo("INSERT_UPDATE Product");
		assertThat(headers.get(4).get(Integer.valueOf(0))).contains("(\"Product.csv\"");
	}

	@Test
	public void anItemToCreateInsideAnItemToCreateGetsAHeaderToo()
	{
		final MappingModel mapping = createProductMapping();
		// The first child of entry 3, the supercategories collection, is a composed line for a
		// category.
		final ComposedTypeMappingLine category = (ComposedTypeMappingLine) mapping.getEntries().get(3).getChildren().get(0);
		toCreate(category, "Category");
		// A new collection line with no source. addCollectionEntry adds an element line to it, and
		// that element gets a Category.code child reading column 2.
		final MappingLineModel supercategories = createMappingLine("Category.supercategories", null, null);
		((MappingLineService) ServicelayerTestContext.getBean("mappingLineService")).addCollectionEntry(
				(CollectionMappingLine) supercategories).addChild(createMappingLine("Category.code", "2", "category"));
		category.addChild(supercategories);
		// The element line added by addCollectionEntry is the collection's first child; making it
		// an item to create as well gives two levels of Category creation.
		toCreate((ComposedTypeMappingLine) supercategories.getChildren().get(0), "Category");

		final List<Map<Integer, String>> headers = generateHeaders(mapping);

		// Eight maps in all. Index 0 is a Category header whose column 2 references
		// supercategories. Index 3 is a Category header with only code and catalog version. Index
		// 6 is the Product header.
		assertThat(headers).hasSize(8);
		assertThat(headers.get(0).get(Integer.valueOf(2))).startsWith("supercategories(code[unique=true]");
		assertThat(headers.get(3).toString()).isEqualTo("{0=INSERT_UPDATE Category, 1=code[unique=true], 2=$catalogVersion}");
		assertThat(headers.get(6).get(Integer.valueOf(0))).isEqualTo("INSERT_UPDATE Product");
	}

	@Test
	public void aCollectionWithoutElementLinesGetsAnEmptyColumn()
	{
		final MappingModel mapping = createProductMapping();
		// Clearing entry 3's children leaves the supercategories collection with no element lines.
		mapping.getEntries().get(3).getChildren().clear();

		// Nothing is created, so map 0 is the Product header: 0 INSERT_UPDATE Product, 1 code, 2
		// name, 3 unit, 4 supercategories.
		assertThat(generateHeaders(mapping).get(0).get(Integer.valueOf(4))).isEqualTo("supercategories()");
	}

	private static void toCreate(final ComposedTypeMappingLine line, final String type)
	{
		// The mode marks the line as an item to create; the creation type, looked up by code, is
		// the type written after INSERT_UPDATE in its header.
		line.setComposedAttribImportMode(ComposedAttribImportMode.CREATE);
		line.setCreationType(((TypeService) ServicelayerTestContext.getBean("typeService")).getComposedTypeForCode(type));
	}

	private static List<Map<Integer, String>> generateHeaders(final MappingModel mapping)
	{
		// Passes null as the first argument; every header checked in these tests comes from the
		// mapping alone.
		return ((HeaderGeneratorOperation) ServicelayerTestContext.getBean("headerGeneratorOperation"))
				.generateImpexHeaderLibrary(null, mapping);
	}
}
