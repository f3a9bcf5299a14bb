/*
 * Runs AbstractImportFormatTest through JUnit's Suite runner, the class body staying empty.
 */
package de.hybris.platform.importcockpit.format.model;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(
{ AbstractImportFormatTest.class })
public class AllTests
{
	// empty
}
