/*
 * Checks the mapping save component in its save-as and save modes against the real mapping
 * service, with a mocked browser model that hands out one cron job. The three components are built
 * by component() over the same job and mapping model and used in turn, each step reading the state
 * the one before left behind. A save-as stores a new mapping under the typed name and links it to
 * the job. A plain save renames the job's mapping in place. A second save-as under a taken name
 * throws and leaves both the job and the stored mappings as they were.
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import static de.hybris.platform.importcockpit.ServicelayerTestContext.createCronJob;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createInputMedia;
import static de.hybris.platform.importcockpit.ServicelayerTestContext.createProductMapping;
import static org.fest.assertions.Assertions.assertThat;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import de.hybris.platform.importcockpit.ServicelayerTestContext;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;
import de.hybris.platform.servicelayer.exceptions.ModelSavingException;

import org.junit.Test;


public class DefaultSaveMappingComponentTest
{
	@Test
	public void saveAsMakesANewMappingSaveWithABlankNameRenamesItAndARefusedSaveAsStoresNothing() throws InterruptedException
	{
		final ImportCockpitCronJobModel job = createCronJob(createInputMedia("code;name;category\n", true));
		final MappingModel mapping = createProductMapping();
		final MappingBrowserModel browserModel = mock(MappingBrowserModel.class);
		when(browserModel.getFentaTroCronJob()).thenReturn(job);

		// With no name typed yet, a save-as component proposes the job's code followed by
		// "_Mapping"; for a job coded J1 that gives "J1_Mapping".
		final DefaultSaveMappingComponent saveAs = component(mapping, browserModel, true);
		assertThat(saveAs.getMappingNameBox().getValue()).isEqualTo(job.getCode() + "_Mapping");
		saveAs.getMappingNameBox().setValue("apples");
		saveAs.updateModel();
		// Kept so the later steps can check that the job still holds this very object and not a
		// copy or a new mapping.
		final ImportCockpitMappingModel apples = job.getMapping();
		assertThat(apples.getCode()).isEqualTo("apples");

		// the job's mapping is saved in place, a blank name giving it the job's default name
		final DefaultSaveMappingComponent save = component(mapping, browserModel, false);
		// The save component starts from the code of the mapping the job already holds.
		assertThat(save.getMappingNameBox().getValue()).isEqualTo("apples");
		save.getMappingNameBox().setValue(" ");
		save.updateModel();
		assertThat(job.getMapping()).isSameAs(apples);
		assertThat(apples.getCode()).isEqualTo(job.getCode() + "_Mapping");

		// a Save as under a taken name is refused: nothing is stored and the job keeps its mapping
		final DefaultSaveMappingComponent refused = component(mapping, browserModel, true);
		try
		{
			// No name is typed here, so the proposed default name is used, and the rename above
			// gave that name to the job's own mapping.
			refused.updateModel();
			// Reached only if updateModel returned normally instead of refusing the save.
			fail();
		}
		catch (final ModelSavingException expected)
		{
			assertThat(job.getMapping()).isSameAs(apples);
		}
		final FentaTroMappingService service = ServicelayerTestContext.getBean("fentaTroMappingService");
		// Exactly one stored mapping with that code means the refused save-as added no duplicate.
		assertThat(service.findMappingsWithUrl().stream().filter(m -> m.getCode().equals(apples.getCode())).count()).isEqualTo(1);
		// The mock counts the calls of all three components together, so any third call with false
		// fails this check.
		verify(browserModel, times(2)).setNewMapping(false);
	}

	private static DefaultSaveMappingComponent component(final MappingModel mapping, final MappingBrowserModel browserModel,
			final boolean saveAs)
	{
		// The real service bean, not a mock, so the saves reach the store that findMappingsWithUrl
		// later reads.
		final DefaultSaveMappingComponent component = new DefaultSaveMappingComponent(mapping, browserModel, saveAs);
		component.setMappingService(ServicelayerTestContext.getBean("fentaTroMappingService"));
		return component;
	}
}
