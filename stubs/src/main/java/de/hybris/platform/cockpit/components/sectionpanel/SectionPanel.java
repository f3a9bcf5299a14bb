/*
 * Stand-in for the host cockpit framework: shows the sections of its model, each as a group box with
 * the section's label whose content the section's renderer makes.
 */
package de.hybris.platform.cockpit.components.sectionpanel;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Div;
import org.zkoss.zul.Groupbox;


public class SectionPanel extends Div
{
	private final SectionPanelModel model;

	public SectionPanel(final SectionPanelModel model)
	{
		super();
		this.model = model;
		setSclass("sectionPanel");
	}

	public SectionPanelModel getModel()
	{
		return model;
	}

	/** Shows the model's sections anew. */
	public void render()
	{
		getChildren().clear();
		for (final Section section : model.getSections())
		{
			final Groupbox groupbox = new Groupbox();
			groupbox.appendChild(new Caption(Labels.getLabel(section.getLabel(), section.getLabel())));
			final Div container = new Div();
			groupbox.appendChild(container);
			appendChild(groupbox);
			section.getRenderer().render(this, container, null, section);
		}
	}
}
