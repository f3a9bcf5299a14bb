/*
 * Stand-in for the host cockpit framework: told about an editor's new value and actions.
 */
package de.hybris.platform.cockpit.model.editor;

public interface EditorListener
{
	void valueChanged(Object value);

	void actionPerformed(String actionCode);
}
