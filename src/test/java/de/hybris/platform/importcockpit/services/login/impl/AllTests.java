/*
 * JUnit suite that runs LoginServiceImplTest for this package.
 */
package de.hybris.platform.importcockpit.services.login.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(
{ LoginServiceImplTest.class })
public class AllTests
{
	// empty
}
