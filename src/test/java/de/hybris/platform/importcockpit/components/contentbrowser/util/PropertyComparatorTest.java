/*
 * Sorts the property descriptors of Product and Category in one TreeSet ordered by
 * PropertyComparator and checks the exact order of their qualifiers. A TreeSet drops any element
 * its comparator rates equal to one already in it. Both "code" attributes surviving therefore
 * shows that the comparator tells the two types apart. The expected list puts catalogVersion and
 * code ahead of the alphabetical rest, with Category before Product where the names match.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.util;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.importcockpit.ServicelayerTestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.Test;


public class PropertyComparatorTest
{
	@Test
	public void mandatoryAttributesComeFirstAndEqualNamesOfTwoTypesStayApart()
	{
		final TypeService typeService = ServicelayerTestContext.getBean("cockpitTypeService");
		final PropertyComparator comparator = new PropertyComparator(Locale.ENGLISH);
		// Set before the TreeSet is filled, because every addAll calls compare, which works with
		// this service.
		comparator.setTypeService(typeService);
		// the target section's attribute list is such a set
		final TreeSet<PropertyDescriptor> sorted = new TreeSet<PropertyDescriptor>(comparator);
		sorted.addAll(typeService.getObjectType("Product").getPropertyDescriptors());
		sorted.addAll(typeService.getObjectType("Category").getPropertyDescriptors());

		final List<String> qualifiers = new ArrayList<String>();
		for (final PropertyDescriptor descriptor : sorted)
		{
			qualifiers.add(descriptor.getQualifier());
		}
		assertThat(qualifiers).containsExactly("Category.catalogVersion", "Product.catalogVersion", "Category.code",
				"Product.code", "Product.approvalStatus", "Category.description", "Product.description", "Product.ean",
				"Category.name", "Product.name", "Product.numberContentUnits", "Product.onlineDate", "Category.supercategories",
				"Product.supercategories", "Product.unit");
	}
}
