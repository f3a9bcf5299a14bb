/*
 * Stand-in for the host cockpit framework: an editor that offers the items of a type.
 */
package de.hybris.platform.cockpit.model.editor;

import de.hybris.platform.cockpit.model.meta.ObjectType;


public interface ReferenceUIEditor extends UIEditor
{
	/** Sets the type whose items the editor offers. */
	void setRootType(ObjectType rootType);
}
