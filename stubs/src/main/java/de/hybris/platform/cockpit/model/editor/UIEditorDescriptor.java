/*
 * Stand-in for the host cockpit framework: an entry of the UI editor registry (Spring beans of this
 * class): the editor class for an editor type (null for any), an editor code (null for the type's
 * default editor) and whether it edits a collection.
 */
package de.hybris.platform.cockpit.model.editor;

public class UIEditorDescriptor
{
	private String editorType;
	private String editorCode;
	private boolean multiple;
	private Class<? extends UIEditor> editorClass;

	public String getEditorType()
	{
		return editorType;
	}

	public void setEditorType(final String editorType)
	{
		this.editorType = editorType;
	}

	public String getEditorCode()
	{
		return editorCode;
	}

	public void setEditorCode(final String editorCode)
	{
		this.editorCode = editorCode;
	}

	public boolean isMultiple()
	{
		return multiple;
	}

	public void setMultiple(final boolean multiple)
	{
		this.multiple = multiple;
	}

	public Class<? extends UIEditor> getEditorClass()
	{
		return editorClass;
	}

	public void setEditorClass(final Class<? extends UIEditor> editorClass)
	{
		this.editorClass = editorClass;
	}
}
