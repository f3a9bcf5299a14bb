/*
 * Bundles the property comparator tests into one JUnit suite.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.util;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The Suite runner runs every class listed below.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
{ PropertyComparatorTest.class })
public class AllTests
{
}
