/*
 * Stand-in for the host cockpit framework: a browser area of search browsers.
 */
package de.hybris.platform.cockpit.session.impl;

public class DefaultSearchBrowserArea extends AbstractBrowserArea
{
	// no members of its own
}
