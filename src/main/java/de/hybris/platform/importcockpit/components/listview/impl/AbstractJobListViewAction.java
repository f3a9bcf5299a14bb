/*
 * Shared base for actions shown on import cron job rows in a cockpit list view. Each action gets
 * the job by casting the context item's wrapped object, and asks the injected cron job service
 * whether that job is running. Subclasses supply visibility, icon, tooltip and click listener.
 * This base prepares no context state and offers no popups.
 */
package de.hybris.platform.importcockpit.components.listview.impl;

import de.hybris.platform.cockpit.components.listview.AbstractListViewAction;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.importcockpit.components.listview.JobListViewAction;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;

import org.springframework.beans.factory.annotation.Required;
import org.zkoss.zul.Menupopup;

/**
 * Abstract Job List View Action
 */
public abstract class AbstractJobListViewAction extends AbstractListViewAction implements JobListViewAction
{
	/**
	 * Injected by Spring; isRunning and the subclasses read it, so it has to be set before any
	 * action is used.
	 */
	private FentaTroCronJobService cronJobService;

	protected FentaTroCronJobService getFentaTroCronJobService()
	{
		return this.cronJobService;
	}

	/**
	 * Required by the Spring IoC container.
	 * 
	 * @param fentaTroCronJobService
	 *           Inject FentaTroCronJobService
	 */
	@Required
	public void setFentaTroCronJobService(final FentaTroCronJobService fentaTroCronJobService)
	{
		this.cronJobService = fentaTroCronJobService;
	}

	@Override
	public boolean isRunning(final Context ctx)
	{
		return getFentaTroCronJobService().isRunning(getModel(ctx));
	}

	@Override
	protected void doCreateContext(final Context ctx)
	{
		// nothing to prepare
	}

	/**
	 * @param ctx
	 *           Context
	 * @return The cron job model of the context item
	 */
	protected static ImportCockpitCronJobModel getModel(final Context ctx)
	{
		final TypedObject item = ctx.getItem();
		// The cast is unchecked: a context item whose object is not an ImportCockpitCronJobModel
		// raises ClassCastException.
		return (ImportCockpitCronJobModel) item.getObject();
	}

	/* (non-Javadoc)
	 * @see de.hybris.platform.cockpit.components.listview.ListViewAction#getContextPopup(de.hybris.platform.cockpit.components.listview.ListViewAction.Context) */
	@Override
	public Menupopup getContextPopup(final Context ctx)
	{
		// Job actions build no context menu and no popup; both methods return null.
		return null;
	}

	/* (non-Javadoc)
	 * @see de.hybris.platform.cockpit.components.listview.ListViewAction#getPopup(de.hybris.platform.cockpit.components.listview.ListViewAction.Context) */
	@Override
	public Menupopup getPopup(final Context ctx)
	{
		return null;
	}
}
