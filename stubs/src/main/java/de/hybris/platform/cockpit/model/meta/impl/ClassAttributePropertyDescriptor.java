/*
 * Stand-in for the host cockpit framework: the property of a classification attribute of a class
 * ("<system>/<version>/<class>.<attribute>"); it carries the attribute assignment's PK.
 */
package de.hybris.platform.cockpit.model.meta.impl;

import de.hybris.platform.catalog.model.classification.ClassAttributeAssignmentModel;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.core.PK;


public class ClassAttributePropertyDescriptor implements PropertyDescriptor
{
	private final ClassAttributeAssignmentModel assignment;
	private final String qualifier;

	public ClassAttributePropertyDescriptor(final ClassAttributeAssignmentModel assignment, final String qualifier)
	{
		this.assignment = assignment;
		this.qualifier = qualifier;
	}

	/** @return the PK of the class attribute assignment */
	public PK getAttributeAssignment()
	{
		return assignment.getPk();
	}

	@Override
	public String getQualifier()
	{
		return qualifier;
	}

	@Override
	public String getName()
	{
		return assignment.getClassificationAttribute().getName();
	}

	@Override
	public boolean isLocalized()
	{
		return Boolean.TRUE.equals(assignment.getLocalized());
	}
}
