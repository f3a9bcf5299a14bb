/*
 * Lets the user pick a stored mapping from a combobox and produces a new mapping model copied from
 * it. The mapping service and media service are injected through setters marked @Required. The
 * combobox is created once per page and attached again on each render, while the rest of the page
 * is rebuilt each time. Its model comes from the mapping service's mappings with a URL. The
 * renderer labels each entry and preselects the mapping that matches the wizard's cron job.
 * getNewMapping reads the selected mapping from its combobox item, then copies it with its media
 * content.
 */
package de.hybris.platform.importcockpit.wizzard.mapping.page;

import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.cockpit.wizards.generic.DefaultGenericItemPage;
import de.hybris.platform.importcockpit.model.ImportCockpitMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.wizzard.mapping.MappingWizard;
import de.hybris.platform.servicelayer.media.MediaService;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.lang.Objects;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;

public class MappingLoadPage extends DefaultGenericItemPage
{

	private static final Logger LOG = Logger.getLogger(MappingLoadPage.class);

	/**
	 * Page id that MappingDecisionPage uses as the target of its load decision.
	 */
	protected final static String MAPPING_LOAD_PAGE = "mappingLoad";

	private FentaTroMappingService mappingService;

	private MediaService mediaService;

	/**
	 * Created with the page and reused across renders, unlike the containers and labels, which are
	 * built anew each time.
	 */
	protected final Combobox mappingSelector = new Combobox();


	@Required
	public void setMappingService(final FentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}

	protected FentaTroMappingService getMappingService()
	{
		return mappingService;
	}

	@Required
	public void setMediaService(final MediaService mediaService)
	{
		this.mediaService = mediaService;
	}

	protected MediaService getMediaService()
	{
		return mediaService;
	}


	public Combobox getMappingSelector()
	{
		return mappingSelector;
	}

	/**
	 * Constructor for MappingLoadPage
	 */
	public MappingLoadPage()
	{
		super();
		// The style class is set once here because the combobox outlives each render.
		UITools.modifySClass(mappingSelector, "mappingSelectorClass", true);
	}

	@Override
	public Component createRepresentationItself()
	{
		UITools.detachChildren(getPageContent());

		// create root content
		final Div pageContainer = new Div();
		pageContainer.setParent(getPageContainer());
		UITools.modifySClass(pageContainer, "MappingLoadPageContainer", true);

		final Label titleLabel = new Label(Labels.getLabel("fentatro.mappingwizard.loadpage.name") + ":");
		titleLabel.setParent(pageContainer);

		//Add combobox

		getMappingSelector().setParent(pageContainer);
		getMappingSelector().setAutocomplete(true);
		getMappingSelector().setAutodrop(true);
		getMappingSelector().setItemRenderer(new ComboitemRenderer()
		{
			@Override
			public void render(final Comboitem item, final Object data) throws Exception
			{
				if (data instanceof ImportCockpitMappingModel)
				{
					final ImportCockpitMappingModel mapping = (ImportCockpitMappingModel) data;
					// The label is the mapping code followed by its modification time in
					// parentheses, formatted with the current session's locale.
					final SimpleDateFormat simpleDate = new SimpleDateFormat("MMM d, yyyy, HH:mm:ss", UISessionUtils.getCurrentSession()
							.getLocale());
					final String simpleDateAsString = simpleDate.format(mapping.getModifiedtime());
					final String label = mapping.getCode() + " (" + simpleDateAsString + ")";
					item.setLabel(label);

					// Matching on both code and exact modification instant preselects only the
					// entry equal to the cron job's mapping, not another entry that shares its
					// code.
					final ImportCockpitMappingModel currentMapping = ((MappingWizard) getWizard()).getCronJobModel().getMapping();
					if (currentMapping != null
							&& StringUtils.equals(currentMapping.getCode(), mapping.getCode())
							&& DateUtils.isSameInstant(currentMapping.getModifiedtime(), mapping.getModifiedtime()))
					{
						getMappingSelector().setSelectedItem(item);
					}

					item.setTooltiptext(mapping.getCode());
					// getSelectedMapping reads this attribute back; fallback entries set only a
					// value, so getSelectedMapping returns null for them.
					item.setAttribute("target_mappingselector_entry", mapping);
				}
				else
				{
					// fallback rendering for entries that are no mappings
					item.setLabel(Objects.toString(data));
					item.setValue(data);
				}
				// Buttons are refreshed after each rendered entry so the wizard reflects any
				// preselection made above.
				getWizard().refreshButtons();
			}

		});
		getMappingSelector().setModel(createListModel());
		// The selection is cleared after the model is set; the renderer may still select the
		// matching entry when it draws the items.
		getMappingSelector().setSelectedItem(null);

		getMappingSelector().addEventListener("onSelect", new EventListener()
		{

			@Override
			public void onEvent(final Event event) throws Exception
			{
				getWizard().refreshButtons();
				// Every entry is enabled again, then the current selection is disabled, so only
				// the chosen mapping appears disabled.
				for (final Object item : getMappingSelector().getItems())
				{
					if (item instanceof Comboitem)
					{
						((Comboitem) item).setDisabled(false);
					}
				};
				if (getMappingSelector().getSelectedItem() != null)
				{
					getMappingSelector().getSelectedItem().setDisabled(true);
				}
			}
		});

		final Label descriptionLabel = new Label(Labels.getLabel("fentatro.mappingwizard.loadpage.description"));
		UITools.modifyStyle(descriptionLabel, "float", "left");
		UITools.modifyStyle(descriptionLabel, "clear", "left");
		descriptionLabel.setParent(pageContainer);

		return pageContainer;
	}

	private ListModel createListModel()
	{
		final List<ImportCockpitMappingModel> mappings = getMappingService().findMappingsWithUrl();
		return new ListModelList(mappings, true);
	}

	public ImportCockpitMappingModel getSelectedMapping()
	{
		// Returns null when nothing is selected or when the selected entry holds no mapping
		// attribute.
		final Comboitem item = getMappingSelector().getSelectedItem();
		if (item != null)
		{
			final ImportCockpitMappingModel mapping = (ImportCockpitMappingModel) item
					.getAttribute("target_mappingselector_entry");
			if (mapping != null)
			{
				return mapping;
			}
		}
		return null;
	}

	public MappingModel getNewMapping()
	{
		final ImportCockpitMappingModel sourceMappingModel = getSelectedMapping();
		if (sourceMappingModel != null)
		{
			// The selected mapping's media content is read as characters with the platform default
			// charset and passed with the source model to copyMapping; with no selection the
			// method returns null.
			return getMappingService().copyMapping(sourceMappingModel,
					new InputStreamReader(getMediaService().getStreamFromMedia(sourceMappingModel)));
		}
		return null;
	}
}
