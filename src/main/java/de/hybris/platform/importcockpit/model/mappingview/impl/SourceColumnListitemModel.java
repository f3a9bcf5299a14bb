package de.hybris.platform.importcockpit.model.mappingview.impl;

import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A column of the input file as the source list shows it: its position (id) and its header (label). Columns with the
 * same id and label are equal, so a source read back from a stored mapping is valid only while the file has that header
 * at that position.
 */
public class SourceColumnListitemModel implements SourceColumnModel
{
	private String id;
	private String label;

	@Override
	public void setId(final String id)
	{
		this.id = id;
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public void setLabel(final String label)
	{
		this.label = label;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null || obj.getClass() != getClass())
		{
			return false;
		}
		final SourceColumnListitemModel other = (SourceColumnListitemModel) obj;
		return ObjectUtils.equals(id, other.id) && ObjectUtils.equals(label, other.label);
	}

	@Override
	public int hashCode()
	{
		return new HashCodeBuilder(17, 37).append(id).append(label).toHashCode();
	}
}
