/*
 * Stand-in for the host cockpit framework: the area of a perspective that edits one item.
 */
package de.hybris.platform.cockpit.session;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.model.meta.TypedObject;


public interface UIEditorArea
{
	TypedObject getCurrentObject();

	ObjectType getCurrentObjectType();

	void setManagingPerspective(UICockpitPerspective perspective);
}
