/*
 * Stand-in for the host cockpit framework: marks the controller of an editor area shown as a popup
 * editor.
 */
package de.hybris.platform.cockpit.session;

public interface PopupEditorAreaController extends EditorAreaController
{
	// marker
}
