/*
 * Bundles MappingTargetPageTest into a JUnit suite run through this single class.
 */
package de.hybris.platform.importcockpit.wizzard.mapping.page;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(
{ MappingTargetPageTest.class })
public class AllTests
{
}
