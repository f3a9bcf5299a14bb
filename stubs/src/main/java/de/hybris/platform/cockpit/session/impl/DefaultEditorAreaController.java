/*
 * Stand-in for the host cockpit framework: builds the sections of its editor area: the area's
 * caption and rows are shown anew.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.session.EditorAreaController;


public class DefaultEditorAreaController implements EditorAreaController
{
	private EditorArea editorArea;

	public void setEditorArea(final EditorArea editorArea)
	{
		this.editorArea = editorArea;
	}

	@Override
	public void resetSectionPanelModel()
	{
		editorArea.update();
	}
}
