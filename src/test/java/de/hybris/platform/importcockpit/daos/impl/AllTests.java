package de.hybris.platform.importcockpit.daos.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * This suite runs the DAO tests. Any other DAO test runs here only if it is listed.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
{ DefaultFentaTroCronJobLogDaoTest.class, DefaultFentaTroCronJobDaoTest.class })
public class AllTests
{
	// Test suite
}
