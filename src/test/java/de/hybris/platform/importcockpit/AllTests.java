/*
 * Collects the extension's test suites into one JUnit 4 suite. Each listed class is itself an
 * AllTests suite for one package, and JUnit runs them in the listed order.
 */
package de.hybris.platform.importcockpit;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * A package's tests run here only when its AllTests class is added to this array. The class body
 * stays empty because Suite reads only the annotation.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(
{ de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl.AllTests.class, //
		de.hybris.platform.importcockpit.components.contentbrowser.util.AllTests.class, //
		de.hybris.platform.importcockpit.components.listview.impl.AllTests.class, //
		de.hybris.platform.importcockpit.daos.impl.AllTests.class, //
		de.hybris.platform.importcockpit.format.AllTests.class, //
		de.hybris.platform.importcockpit.format.model.AllTests.class, //
		de.hybris.platform.importcockpit.model.mappingview.impl.AllTests.class, //
		de.hybris.platform.importcockpit.services.classification.impl.AllTests.class, //
		de.hybris.platform.importcockpit.services.impex.generator.operations.AllTests.class, //
		de.hybris.platform.importcockpit.services.impex.generator.operations.impl.AllTests.class, //
		de.hybris.platform.importcockpit.services.mapping.impl.AllTests.class, //
		de.hybris.platform.importcockpit.wizzard.mapping.page.AllTests.class, //
		de.hybris.platform.importcockpit.services.login.impl.AllTests.class, //
		de.hybris.platform.importcockpit.services.media.impl.AllTests.class //
})
public class AllTests
{
	// empty
}
