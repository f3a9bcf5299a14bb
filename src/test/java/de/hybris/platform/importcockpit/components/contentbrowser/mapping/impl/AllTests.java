package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Test suite for all tests of the {@code de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl}
 * package.
 * 
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
{ DefaultSaveMappingComponentTest.class })
public class AllTests
{
	// nohing special so far
}
