/*
 * Stand-in for the host cockpit framework: the ZUL element <cockpit code=".." value=".."/> of
 * cockpit templates (declared in metainfo/zk/lang-addon.xml). When created, it asks its injector,
 * or the one of the nearest cockpit element around it, to fill it.
 */
package de.hybris.platform.cockpit.util;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Div;


public class CockpitTemplateElement extends Div
{
	private String code;
	private String value;
	private ComponentInjector injector;

	public void setCode(final String code)
	{
		this.code = code;
	}

	public void setValue(final String value)
	{
		this.value = value;
	}

	public void setInjector(final ComponentInjector injector)
	{
		this.injector = injector;
	}

	public void onCreate()
	{
		ComponentInjector found = injector;
		for (Component parent = getParent(); found == null && parent != null; parent = parent.getParent())
		{
			if (parent instanceof CockpitTemplateElement)
			{
				found = ((CockpitTemplateElement) parent).injector;
			}
		}
		if (found != null)
		{
			final Map<String, Object> params = new HashMap<>();
			params.put("code", code);
			params.put("value", value);
			found.injectComponent(this, params);
		}
	}
}
