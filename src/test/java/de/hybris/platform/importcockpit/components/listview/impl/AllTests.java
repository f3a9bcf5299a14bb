package de.hybris.platform.importcockpit.components.listview.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Collects the tests of this package.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
	{ AbstractJobListViewActionTest.class })
public class AllTests
{
}
