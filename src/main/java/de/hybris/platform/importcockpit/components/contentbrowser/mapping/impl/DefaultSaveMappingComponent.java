/*
 * A div with a label and a textbox for a mapping name, used to save a mapping. The constructor
 * prefills the name from the browser model's current cron job. updateModel hands the mapping, the
 * typed name, the cron job and the save-as flag to the mapping service for validation and saving,
 * then clears the browser model's new-mapping flag. The cron job is read from the browser model on
 * each call. The service is either set through the setter or looked up lazily as the Spring bean
 * "fentaTroMappingService".
 */
package de.hybris.platform.importcockpit.components.contentbrowser.mapping.impl;

import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.contentbrowser.mapping.SaveMappingComponent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.session.mapping.impl.MappingBrowserModel;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.spring.SpringUtil;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Textbox;

/**
 * Default implementation of {@link SaveMappingComponent}.
 * <p>
 * <i>Note: this implementation does not guarantee thread safe behavior</i>
 * </p>
 * 
 */
public class DefaultSaveMappingComponent extends Div implements SaveMappingComponent
{
	private final transient MappingModel mapping;
	private final Textbox mappingNameBox;

	private final transient MappingBrowserModel browserModel;
	/**
	 * Passed unchanged to validateAndSaveMapping; the two-argument constructor uses false.
	 */
	private final boolean saveAs;
	private transient FentaTroMappingService mappingService;

	public DefaultSaveMappingComponent(final MappingModel mapping, final MappingBrowserModel browserModel)
	{
		this(mapping, browserModel, false);
	}

	public DefaultSaveMappingComponent(final MappingModel mapping, final MappingBrowserModel browserModel, final boolean saveAs)
	{
		this.mapping = mapping;
		this.browserModel = browserModel;
		this.saveAs = saveAs;

		UITools.modifySClass(this, "mappingSaveComponent", true);

		final Label mappingNameLabel = new Label(Labels.getLabel("fentatro.mapping.savemapping.name.label"));
		mappingNameLabel.setParent(this);

		// getProcess reads browserModel, so its assignment above must come first. The update()
		// call below replaces this initial value.
		mappingNameBox = new Textbox(this.getProcess().getCode() + "-MappingModel");
		mappingNameBox.setParent(this);
		UITools.modifySClass(mappingNameBox, "mappingSaveComponentTextbox", true);
		update();
	}

	protected FentaTroMappingService getMappingService()
	{
		// The bean is looked up only when no service was set, then cached in the field.
		if (mappingService == null)
		{
			mappingService = (FentaTroMappingService) SpringUtil.getBean("fentaTroMappingService");
		}
		return mappingService;
	}

	@Required
	public void setMappingService(final FentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}

	private void update()
	{
		String mappingName = "";
		// The name is chosen in this order: first a non-blank mapping code, kept as is. Otherwise
		// the cron job code "job1" gives "job1_Mapping", and a null job code gives
		// "Unnamed_Mapping".
		if (getProcess().getMapping() != null && getProcess().getMapping().getCode() != null)
		{
			mappingName = getProcess().getMapping().getCode();
		}

		if (StringUtils.isNotBlank(mappingName))
		{
			getMappingNameBox().setValue(mappingName);
		}
		else
		{
			getMappingNameBox().setValue(
					getProcess().getCode() == null ? "Unnamed_Mapping" : getProcess().getCode() + "_Mapping");
		}
	}

	@Override
	public void updateModel()
	{
		// The textbox text is sent as typed, and validation happens in the service. If it throws,
		// the new-mapping flag below is left unchanged.
		getMappingService().validateAndSaveMapping(getMapping(), getMappingNameBox().getText(), getProcess(), isSaveAs());

		// This line is reached only after the service call returned.
		this.getBrowserModel().setNewMapping(false);
	}

	protected ImportCockpitCronJobModel getProcess()
	{
		return this.getBrowserModel().getFentaTroCronJob();
	}

	protected MappingBrowserModel getBrowserModel()
	{
		return browserModel;
	}

	protected Textbox getMappingNameBox()
	{
		return mappingNameBox;
	}

	protected MappingModel getMapping()
	{
		return mapping;
	}

	protected boolean isSaveAs()
	{
		return saveAs;
	}



}
