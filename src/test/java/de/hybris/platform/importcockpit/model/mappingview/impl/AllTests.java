/*
 * JUnit suite for this package that runs only SourceColumnListitemModelTest.
 */
package de.hybris.platform.importcockpit.model.mappingview.impl;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(
{ SourceColumnListitemModelTest.class })
public class AllTests
{
}
