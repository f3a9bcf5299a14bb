/*
 * Runs the data generator operation tests and a cron job service test together as one JUnit suite.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations;

import de.hybris.platform.importcockpit.services.cronjob.impl.DefaultFentaTroCronJobServiceTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({DataGeneratorOperationTest.class, DefaultFentaTroCronJobServiceTest.class})
public class AllTests
{
}
