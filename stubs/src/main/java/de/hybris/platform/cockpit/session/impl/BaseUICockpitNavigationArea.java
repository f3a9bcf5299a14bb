/*
 * Stand-in for the host cockpit framework: the navigation area, a section panel over its section
 * model. The sections (label and renderer) and the attachment types of the info slot are set in
 * the area's bean.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.components.sectionpanel.Section;
import de.hybris.platform.cockpit.components.sectionpanel.SectionPanel;
import de.hybris.platform.cockpit.components.sectionpanel.SectionPanelModel;

import java.util.Collections;
import java.util.List;

import org.zkoss.zk.ui.Component;


public class BaseUICockpitNavigationArea extends AbstractUINavigationArea
{
	private SectionPanelModel sectionModel;
	private List<Section> sections = Collections.emptyList();
	private List<String> infoSlotAttachmentTypes = Collections.emptyList();

	@Override
	public SectionPanelModel getSectionModel()
	{
		return sectionModel;
	}

	public void setSectionModel(final SectionPanelModel sectionModel)
	{
		this.sectionModel = sectionModel;
	}

	/** @return the configured sections, from which the section model is made */
	public List<Section> getSections()
	{
		return sections;
	}

	public void setSections(final List<Section> sections)
	{
		this.sections = sections;
	}

	/** @return the item types whose workflow attachments the info slot counts */
	public List<String> getInfoSlotAttachmentTypes()
	{
		return infoSlotAttachmentTypes;
	}

	public void setInfoSlotAttachmentTypes(final List<String> infoSlotAttachmentTypes)
	{
		this.infoSlotAttachmentTypes = infoSlotAttachmentTypes;
	}

	/** Renders the section panel of the area's section model into the parent. */
	public void render(final Component parent)
	{
		final SectionPanel panel = new SectionPanel(getSectionModel());
		parent.appendChild(panel);
		panel.render();
	}
}
