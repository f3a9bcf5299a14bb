/*
 * Clears the editor area when the job it is editing is removed, on top of the base event handling.
 * The area registers with the current perspective during initialize, so it receives
 * RemovedJobEvent only after that has run. On a RemovedJobEvent it compares the removed primary
 * key with the key of the cron job currently open. If they match, it collapses the editor area,
 * resets the area and resets the controller's section panel model.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.cockpit.session.impl.EditorArea;
import de.hybris.platform.core.PK;
import de.hybris.platform.importcockpit.events.impl.RemovedJobEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import java.util.Map;

public class FentaTroEditorArea extends EditorArea
{

	@Override
	public void initialize(final Map<String, Object> params)
	{
		super.initialize(params);
		// This registration routes perspective events, including RemovedJobEvent, to
		// onCockpitEvent; without it the removal handling below never runs.
		UISessionUtils
				.getCurrentSession()
				.getCurrentPerspective().addCockpitEventAcceptor(this);
	}

	/**
	 * If the removed job is the current object, the editor area must reset the context (reset the current object and all
	 * sections).
	 */
	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		super.onCockpitEvent(event);

		if (event instanceof RemovedJobEvent)
		{
			final RemovedJobEvent removedJobEvent = (RemovedJobEvent) event;

			final long removedJobPk = removedJobEvent.getPk();
			// -1 means "no current job key" and stays when there is no current object, when the
			// object is not an ImportCockpitCronJobModel, or when its PK is null; e.g. nothing
			// open and removed key 42 compares 42 with -1, so nothing is reset.
			long currentJobPk = -1L;
			final TypedObject currentTypedObject = getCurrentObject();
			if (currentTypedObject != null)
			{
				final Object currentObject = currentTypedObject.getObject();
				if (currentObject instanceof ImportCockpitCronJobModel)
				{
					final ImportCockpitCronJobModel currentCronJobModel = (ImportCockpitCronJobModel) currentObject;
					final PK currentPk = currentCronJobModel.getPk();
					if (currentPk != null)
					{
						currentJobPk = currentPk.getLongValue();
					}
				}
			}
			if (removedJobPk == currentJobPk)
			{
				// Only a BaseUICockpitPerspective can collapse the editor area; the reset and the
				// section panel reset below run for any perspective.
				if (getPerspective() instanceof BaseUICockpitPerspective)
				{
					((BaseUICockpitPerspective) getPerspective()).collapseEditorArea();
				}
				reset();
				getEditorAreaController().resetSectionPanelModel();
			}
		}
	}
}
