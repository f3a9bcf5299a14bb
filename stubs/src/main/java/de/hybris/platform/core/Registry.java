/*
 * Stand-in for the host platform: holds the Spring root context and the one tenant. Declared as
 * a bean, it learns the context when Spring starts.
 */
package de.hybris.platform.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;


public class Registry implements ApplicationContextAware
{
	private static ApplicationContext applicationContext;
	private static final Tenant TENANT = new Tenant();

	public static ApplicationContext getApplicationContext()
	{
		return applicationContext;
	}

	public static Tenant getCurrentTenant()
	{
		return TENANT;
	}

	@Override
	public void setApplicationContext(final ApplicationContext context)
	{
		setContext(context);
	}

	private static void setContext(final ApplicationContext context)
	{
		applicationContext = context;
	}
}
