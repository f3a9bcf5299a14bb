/*
 * Stand-in for the host cockpit framework: a section of a section panel: a label (a label key) and
 * the renderer of its content.
 */
package de.hybris.platform.cockpit.components.sectionpanel;

public class Section
{
	private String label;
	private SectionRenderer renderer;

	public String getLabel()
	{
		return label;
	}

	public void setLabel(final String label)
	{
		this.label = label;
	}

	public SectionRenderer getRenderer()
	{
		return renderer;
	}

	public void setRenderer(final SectionRenderer renderer)
	{
		this.renderer = renderer;
	}
}
