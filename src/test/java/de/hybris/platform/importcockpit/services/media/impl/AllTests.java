/*
 * JUnit suite that runs DefaultFentaTroMediaServiceTest as one group.
 */
package de.hybris.platform.importcockpit.services.media.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(
{ DefaultFentaTroMediaServiceTest.class })
public class AllTests
{

}
