/*
 * Stand-in for the host platform: the base of an extension's type initializer. Its helpers
 * create item types and attributes in the stand-in type service that is handed in the params
 * under TYPE_SERVICE; initialize() runs the hooks in the order the host does.
 */
package de.hybris.platform.persistence;

import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.servicelayer.type.impl.DefaultTypeService;

import java.util.Map;


public abstract class AbstractTypeInitializer
{
	public static final String TYPE_SERVICE = "typeService";
	/** Modifier bit of an optional attribute. */
	private static final int OPTIONAL = 8;

	private final ManagerEJB manager;
	private final Map params;
	private final DefaultTypeService typeService;

	public AbstractTypeInitializer(final ManagerEJB manager, final Map params)
	{
		this.manager = manager;
		this.params = params;
		this.typeService = (DefaultTypeService) params.get(TYPE_SERVICE);
	}

	/** Runs the hooks: remove objects, create types, modify types, create objects. */
	public void initialize() throws JaloBusinessException
	{
		performRemoveObjects(manager, params);
		performCreateTypes(manager, params);
		performModifyTypes(manager, params);
		performCreateObjects(manager, params);
	}

	protected abstract void performRemoveObjects(ManagerEJB manager, Map params) throws JaloBusinessException;

	protected abstract void performCreateTypes(ManagerEJB manager, Map params) throws JaloBusinessException;

	protected abstract void performModifyTypes(ManagerEJB manager, Map params) throws JaloBusinessException;

	protected abstract void performCreateObjects(ManagerEJB manager, Map params) throws JaloBusinessException;

	/**
	 * The deployment, singleton and jaloOnlyClass arguments are ignored here, and only the code,
	 * the supertype, the jalo class and the abstract flag reach the type service. The platform's
	 * initializer also records the deployment and the other type settings.
	 */
	protected void createItemType(final String code, final String superCode, final Class jaloClass, final String deployment,
			final boolean singleton, final String jaloOnlyClass, final boolean abstractType)
	{
		typeService.createComposedType(code, superCode, jaloClass).setAbstract(Boolean.valueOf(abstractType));
	}

	/**
	 * The persistenceQualifier, columnType and sqlColumnDefinitions arguments are ignored here,
	 * and only the optional bit of modifiers is read. The platform uses these arguments to map the
	 * attribute to its database column.
	 */
	protected void createPropertyAttribute(final String type, final String qualifier, final String persistenceQualifier,
			final String attributeType, final int modifiers, final String columnType, final Map sqlColumnDefinitions)
	{
		typeService.createAttribute(type, qualifier, attributeType, (modifiers & OPTIONAL) != 0);
	}

	protected void redeclareAttribute(final String type, final String qualifier, final String attributeType, final int modifiers)
	{
		final AttributeDescriptorModel inherited = typeService.getAttributeDescriptor(type, qualifier);
		final AttributeDescriptorModel descriptor = typeService.createAttribute(type, qualifier, attributeType,
				(modifiers & OPTIONAL) != 0);
		descriptor.setDeclaringEnclosingType(inherited.getDeclaringEnclosingType());
		descriptor.setUnique(inherited.getUnique());
		descriptor.setDefaultValue(inherited.getDefaultValue());
	}

	protected void createDynamicAttribute(final String type, final String qualifier, final String attributeType,
			final String defaultHandler, final int modifiers)
	{
		typeService.createAttribute(type, qualifier, attributeType, (modifiers & OPTIONAL) != 0);
	}

	/**
	 * This body is empty, so every argument is dropped. The platform stores these settings on the
	 * item type.
	 */
	protected void setItemTypeProperties(final String type, final boolean singleton, final boolean b1, final boolean b2,
			final String jaloClassName, final Map customProperties)
	{
		// the stand-in keeps no further type properties
	}

	protected void setAttributeProperties(final String type, final String qualifier, final boolean b1,
			final Object defaultValue, final String defaultValueDefinition, final String persistenceType, final boolean b2,
			final boolean b3, final String description, final Map customProperties, final String attributeHandler)
	{
		final AttributeDescriptorModel descriptor = typeService.getAttributeDescriptor(type, qualifier);
		descriptor.setDefaultValue(defaultValue);
		descriptor.setAttributeHandler(attributeHandler);
	}
}
