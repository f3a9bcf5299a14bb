package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs the generator operation test classes together as one suite. The file operation (temp files, CSV rows, package
 * name) runs in every generation test.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
		{ AbstractImpexGeneratorOperationTest.class, DefaultDataGeneratorOperationTest.class,
				DefaultHeaderGeneratorOperationTest.class })
public class AllTests
{
}
