package de.hybris.platform.importcockpit.services.mapping.impl;

import de.hybris.platform.importcockpit.services.mapping.validation.impl.DefaultMappingModelValidationServiceTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Suite that runs the mapping transformation and validation tests under one JUnit runner.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
{ DefaultMappingTransformationServiceTest.class, DefaultMappingModelValidationServiceTest.class })
public class AllTests
{
	// empty
}
