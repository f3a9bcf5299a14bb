package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs the four generator operation test classes together as one suite.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
		{ DefaultFileGeneratorOperationTest.class, AbstractImpexGeneratorOperationTest.class,
				DefaultDataGeneratorOperationTest.class, DefaultHeaderGeneratorOperationTest.class })
public class AllTests
{
}
