/*
 * Row action that opens the mapping wizard for an import job. It is always visible, with an edit
 * icon and a localized tooltip. Its click listener first checks that the current perspective's
 * browser area is a FentaTroBrowserArea, then validates the job's input media through the injected
 * media service. Only a valid input file opens the wizard for the row item; an invalid one shows
 * the validation-failed message instead.
 */
package de.hybris.platform.importcockpit.components.listview.impl;

import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UIBrowserArea;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.importcockpit.session.impl.FentaTroBrowserArea;

import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * 
 * 
 * Create Mapping Wizard
 * 
 */
public class DefaultJobMappingAction extends AbstractJobListViewAction
{
	/**
	 * Injected by Spring and used only to validate the job's input file when the action is
	 * clicked.
	 */
	private FentaTroMediaService fentaTroMediaService;

	protected FentaTroMediaService getFentaTroMediaService()
	{
		return this.fentaTroMediaService;
	}

	/**
	 * Required by the Spring IoC container.
	 * 
	 * @param fentaTroMediaService
	 *           Inject FentaTroMediaService
	 */
	@Required
	public void setFentaTroMediaService(final FentaTroMediaService fentaTroMediaService)
	{
		this.fentaTroMediaService = fentaTroMediaService;
	}

	@Override
	public boolean isVisible(final Context ctx)
	{
		return true;
	}

	@Override
	public String getImageURI(final Context ctx)
	{
		return "/cockpit/css/images/icon_func_edit_available.png";
	}

	@Override
	public EventListener getEventListener(final Context context)
	{
		return new EventListener()
		{
			@Override
			public void onEvent(final Event event)
			{
				// The perspective is read at click time. Outside an FentaTroBrowserArea the
				// click does nothing.
				final UIBrowserArea currentBrowserArea = UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea();
				if (currentBrowserArea instanceof FentaTroBrowserArea)
				{
					final TypedObject item = context.getItem();
					// The context item has to wrap an ImportCockpitCronJobModel. This cast is
					// unchecked, unlike the type code test in the mapping column.
					final ImportCockpitInputMediaModel inputMedia = ((ImportCockpitCronJobModel) item.getObject()).getInputMedia();
					// Returning here keeps the wizard closed when the input file is rejected.
					if (!getFentaTroMediaService().validateInputFile(inputMedia))
					{
						FentaTroBrowserArea.showValidationFailedMessage();
						return;
					}
					((FentaTroBrowserArea) currentBrowserArea).openMappingWizard(item);
				}
			}
		};
	}

	@Override
	public String getTooltip(final Context ctx)
	{
		return Labels.getLabel("fentatro.job.action.mapping");
	}

}
