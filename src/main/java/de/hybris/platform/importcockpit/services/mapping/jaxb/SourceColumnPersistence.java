package de.hybris.platform.importcockpit.services.mapping.jaxb;

/**
 * The source column of a stored mapping line (the sourceColumnP element): the column's id and label.
 */
public class SourceColumnPersistence
{
	private String id;
	private String label;

	public String getId()
	{
		return id;
	}

	public void setId(final String id)
	{
		this.id = id;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(final String label)
	{
		this.label = label;
	}
}
