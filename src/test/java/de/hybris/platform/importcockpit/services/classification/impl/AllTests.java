/*
 * Groups the classification service tests into one JUnit suite so they run together.
 */
package de.hybris.platform.importcockpit.services.classification.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses(
{ DefaultFentaTroClassificationServiceTest.class })
public class AllTests
{

}
