/*
 * Stand-in for the host cockpit framework: fills the component of a cockpit template element; the
 * parameters are the element's code and value.
 */
package de.hybris.platform.cockpit.util;

import java.util.Map;

import org.zkoss.zk.ui.HtmlBasedComponent;


public interface ComponentInjector
{
	void injectComponent(HtmlBasedComponent parent, Map<String, ? extends Object> params);
}
