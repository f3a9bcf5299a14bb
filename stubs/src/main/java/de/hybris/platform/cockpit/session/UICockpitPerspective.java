/*
 * Stand-in for the host cockpit framework: a perspective (navigation, browser and editor area) and
 * the hub of the cockpit events sent to it.
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;


public interface UICockpitPerspective extends CockpitEventAcceptor
{
	UIBrowserArea getBrowserArea();

	UIEditorArea getEditorArea();

	UINavigationArea getNavigationArea();

	void addCockpitEventAcceptor(CockpitEventAcceptor acceptor);

	void removeCockpitEventAcceptor(CockpitEventAcceptor acceptor);

	/** Opens the item in the editor area. */
	void activateItemInEditor(TypedObject item);

	/** Called when the item was removed. */
	void handleItemRemoved(TypedObject item);
}
