/*
 * Stand-in for the host cockpit framework: gives ZK's Labels the cockpit's own texts
 * (cockpit-labels.properties on the classpath, for every locale).
 */
package de.hybris.platform.cockpit.util;

import java.net.URL;
import java.util.Locale;

import org.zkoss.util.resource.LabelLocator;
import org.zkoss.util.resource.Labels;


public class CockpitLabelLocator implements LabelLocator
{
	public CockpitLabelLocator()
	{
		Labels.register(this);
	}

	@Override
	public URL locate(final Locale locale)
	{
		return locale == null ? getClass().getClassLoader().getResource("cockpit-labels.properties") : null;
	}
}
