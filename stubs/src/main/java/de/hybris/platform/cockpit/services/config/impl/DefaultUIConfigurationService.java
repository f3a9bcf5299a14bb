/*
 * Stand-in for the host cockpit framework: a configuration given as a Spring bean named
 * <TypeCode>_<componentCode> (for the template's type or its nearest super type that has one) is
 * taken as it is. Otherwise it finds the factory of a component code among the Spring beans and
 * the component's XML file for the template, or for the nearest super type that has one, at
 * <configDirectory>/<TemplateCode>_<componentCode>.xml on the classpath. Without a file the
 * factory makes its default; without a factory there is no configuration.
 */
package de.hybris.platform.cockpit.services.config.impl;

import de.hybris.platform.cockpit.model.meta.ObjectTemplate;
import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.services.config.UIComponentConfiguration;
import de.hybris.platform.cockpit.services.config.UIConfigurationService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;


public class DefaultUIConfigurationService implements UIConfigurationService, ApplicationContextAware
{
	private ApplicationContext applicationContext;
	private String configDirectory;

	@Required
	public void setConfigDirectory(final String configDirectory)
	{
		this.configDirectory = configDirectory;
	}

	@Override
	public void setApplicationContext(final ApplicationContext applicationContext)
	{
		this.applicationContext = applicationContext;
	}

	@Override
	public <T extends UIComponentConfiguration> T getComponentConfiguration(final ObjectTemplate objectTemplate,
			final String componentCode, final Class<T> componentClass)
	{
		for (final ObjectType type : getTypes(objectTemplate))
		{
			final String beanName = type.getCode() + "_" + componentCode;
			if (applicationContext.containsBean(beanName))
			{
				return applicationContext.getBean(beanName, componentClass);
			}
		}
		for (final JAXBBasedUIComponentConfigurationFactory<?, ?> factory : applicationContext.getBeansOfType(
				JAXBBasedUIComponentConfigurationFactory.class).values())
		{
			if (componentCode.equals(factory.getComponentCode()))
			{
				return (T) create(factory, objectTemplate, componentCode);
			}
		}
		return null;
	}

	private UIComponentConfiguration create(final JAXBBasedUIComponentConfigurationFactory<?, ?> factory,
			final ObjectTemplate objectTemplate, final String componentCode)
	{
		for (final ObjectType type : getTypes(objectTemplate))
		{
			final InputStream xml = getClass().getClassLoader().getResourceAsStream(
					configDirectory + "/" + type.getCode() + "_" + componentCode + ".xml");
			if (xml != null)
			{
				try (InputStream in = xml)
				{
					return factory.create(objectTemplate, objectTemplate, in);
				}
				catch (final JAXBException | IOException e)
				{
					throw new IllegalStateException("cannot read the " + componentCode + " configuration of " + type.getCode(), e);
				}
			}
		}
		return factory.createDefault(objectTemplate);
	}

	/** @return the template's type and its super types */
	private static List<ObjectType> getTypes(final ObjectTemplate objectTemplate)
	{
		final List<ObjectType> types = new ArrayList<>();
		types.add(objectTemplate.getBaseType());
		types.addAll(objectTemplate.getBaseType().getSupertypes());
		return types;
	}
}
