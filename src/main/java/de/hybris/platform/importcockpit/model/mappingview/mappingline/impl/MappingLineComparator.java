/*
 * Orders mapping lines by property descriptor qualifier, alphabetically, with lines lacking one
 * placed last.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline.impl;

import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.util.Comparator;

public class MappingLineComparator implements Comparator<MappingLineModel>
{

	@Override
	public int compare(final MappingLineModel line1, final MappingLineModel line2)
	{
		int ret = 0;
		// A null line, or two lines that both lack a qualifier, compare equal (0). When only one
		// side has a qualifier, that side sorts first: "b" against null gives -1. Two qualifiers
		// use String.compareTo, so "a" comes before "b".
		if ((line1 != null) && (line2 != null)
				&& ((line1.getPropDescriptorQualifier() != null) || (line2.getPropDescriptorQualifier() != null)))
		{
			if (line1.getPropDescriptorQualifier() == null)
			{
				ret = 1;
			}
			else if (line2.getPropDescriptorQualifier() == null)
			{
				ret = -1;
			}
			else
			{
				ret = line1.getPropDescriptorQualifier().compareTo(line2.getPropDescriptorQualifier());
			}
		}
		return ret;
	}

}
