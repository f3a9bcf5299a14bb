/*
 * Stand-in for the host cockpit framework: UI helper methods.
 */
package de.hybris.platform.cockpit.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import de.hybris.platform.util.Config;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.EventListener;


public final class UITools
{
	private UITools()
	{
		// static only
	}

	/** Marks a component for UI tests by giving it the test ID as its ZK id. */
	public static void applyTestID(final Component component, final String testID)
	{
		component.setId(testID);
	}

	/** Adds the style class to the component's style classes, or removes it. */
	public static void modifySClass(final HtmlBasedComponent component, final String sclass, final boolean add)
	{
		final Set<String> classes = new LinkedHashSet<>();
		for (final String name : StringUtils.split(StringUtils.defaultString(component.getSclass())))
		{
			classes.add(name);
		}
		if (add)
		{
			classes.add(sclass);
		}
		else
		{
			classes.remove(sclass);
		}
		component.setSclass(StringUtils.join(classes, ' '));
	}

	/** Sets one property of the component's inline style; a null value removes it. */
	public static void modifyStyle(final HtmlBasedComponent component, final String property, final String value)
	{
		final Map<String, String> style = new LinkedHashMap<>();
		for (final String declaration : StringUtils.split(StringUtils.defaultString(component.getStyle()), ';'))
		{
			final int colon = declaration.indexOf(':');
			if (colon > 0)
			{
				style.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
			}
		}
		if (value == null)
		{
			style.remove(property);
		}
		else
		{
			style.put(property, value);
		}
		final StringBuilder text = new StringBuilder();
		for (final Map.Entry<String, String> entry : style.entrySet())
		{
			text.append(entry.getKey()).append(':').append(entry.getValue()).append(';');
		}
		component.setStyle(text.toString());
	}

	/** Lets the component fill its parent. */
	public static void maximize(final HtmlBasedComponent component)
	{
		component.setWidth("100%");
		component.setHeight("100%");
	}

	/**
	 * Adds the listener for the event. The stand-in runs it at once, so no busy message shows.
	 *
	 * @param options
	 *           further options of the busy listener; the stand-in takes none
	 * @param busyMessageKey
	 *           the label of the busy message
	 */
	public static void addBusyListener(final Component component, final String eventName, final EventListener listener,
			final Map<String, Object> options, final String busyMessageKey)
	{
		component.addEventListener(eventName, listener);
	}

	/** @return whether the component belongs to no desktop or to another than the current request's */
	public static boolean isFromOtherDesktop(final Component component)
	{
		return component == null || Executions.getCurrent() == null
				|| component.getDesktop() != Executions.getCurrent().getDesktop();
	}

	/**
	 * @return the cockpit parameter: the platform configuration's value of the name, null for none
	 * @param execution
	 *           the current execution; the stand-in reads no per-request parameters
	 */
	public static String getCockpitParameter(final String name, final Execution execution)
	{
		return Config.getParameter(name);
	}

	/** Detaches all children of the component. */
	public static void detachChildren(final Component component)
	{
		for (final Object child : new ArrayList<Object>(component.getChildren()))
		{
			((Component) child).detach();
		}
	}
}
