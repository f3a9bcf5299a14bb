/*
 * Stand-in for the host cockpit framework: a factory that makes a component's configuration from
 * an XML file read with JAXB into X (the factory's second type argument).
 */
package de.hybris.platform.cockpit.services.config.impl;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.services.config.UIComponentConfiguration;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.GenericTypeResolver;


public abstract class JAXBBasedUIComponentConfigurationFactory<C extends UIComponentConfiguration, X>
{
	private String componentCode;

	/** The component code the factory makes configurations for. */
	@Required
	public void setComponentCode(final String componentCode)
	{
		this.componentCode = componentCode;
	}

	public String getComponentCode()
	{
		return componentCode;
	}

	/** Reads the XML and makes the configuration from it. */
	public C create(final ObjectTemplate objectTemplate, final ObjectTemplate originalObjectTemplate, final InputStream xml)
			throws JAXBException
	{
		final Class<?> rootClass = GenericTypeResolver.resolveTypeArguments(getClass(),
				JAXBBasedUIComponentConfigurationFactory.class)[1];
		final Object root = JAXBContext.newInstance(rootClass).createUnmarshaller().unmarshal(xml);
		return createUIComponent(objectTemplate, originalObjectTemplate, (X) root);
	}

	protected abstract C createUIComponent(ObjectTemplate objectTemplate, ObjectTemplate originalObjectTemplate, X jaxbRoot);

	public abstract UIComponentConfiguration createDefault(ObjectTemplate objectTemplate);

	public abstract Class getComponentClass();
}
