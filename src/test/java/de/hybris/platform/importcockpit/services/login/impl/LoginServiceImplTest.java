/*
 * Checks where LoginServiceImpl takes its default login name and password. They come from
 * fentatro.default.login and fentatro.default.password when those are set. When the login key is
 * empty, they come from the inherited cockpit LoginServiceImpl's defaults. A mocked
 * ConfigurationService hands out an in-memory BaseConfiguration, so each test sets its properties
 * directly.
 */
package de.hybris.platform.importcockpit.services.login.impl;

import static org.fest.assertions.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import de.hybris.platform.servicelayer.config.ConfigurationService;

import org.apache.commons.configuration.BaseConfiguration;
import org.junit.Before;
import org.junit.Test;


public class LoginServiceImplTest
{
	/**
	 * JUnit 4 creates a new test instance per test, so each test gets an empty configuration and
	 * properties do not leak from one test to the other.
	 */
	private final BaseConfiguration configuration = new BaseConfiguration();
	private final LoginServiceImpl loginService = new LoginServiceImpl();

	@Before
	public void setUp()
	{
		final ConfigurationService configurationService = mock(ConfigurationService.class);
		when(configurationService.getConfiguration()).thenReturn(configuration);
		loginService.setConfigurationService(configurationService);
	}

	@Test
	public void configuredDefaultsWin()
	{
		configuration.setProperty("fentatro.default.login", "importer");
		configuration.setProperty("fentatro.default.password", "secret");
		assertThat(loginService.getDefaultUsername()).isEqualTo("importer");
		assertThat(loginService.getDefaultUserPassword()).isEqualTo("secret");
	}

	@Test
	public void emptyDefaultsFallBackToTheInheritedOnes()
	{
		// Only the login key is set, and to an empty string; the password key stays absent, yet
		// both getters fall back.
		configuration.setProperty("fentatro.default.login", "");
		// A plain parent instance with no configuration gives the expected fallback values.
		final de.hybris.platform.cockpit.services.login.impl.LoginServiceImpl inherited = new de.hybris.platform.cockpit.services.login.impl.LoginServiceImpl();
		assertThat(loginService.getDefaultUsername()).isEqualTo(inherited.getDefaultUsername());
		assertThat(loginService.getDefaultUserPassword()).isEqualTo(inherited.getDefaultUserPassword());
	}
}
