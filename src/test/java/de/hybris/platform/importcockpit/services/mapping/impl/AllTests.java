package de.hybris.platform.importcockpit.services.mapping.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Suite that runs the mapping transformation tests under one JUnit runner.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
{ DefaultMappingTransformationServiceTest.class })
public class AllTests
{
	// empty
}
