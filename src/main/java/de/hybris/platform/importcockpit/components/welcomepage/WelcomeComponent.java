/*
 * Backs a ZK welcome window with counts, shortcuts and a recent-jobs list for the import cockpit.
 * Service fields are transient and filled lazily from the Spring context by bean name unless a
 * setter injected them first. Every action reads the current session's perspective on each call,
 * so the navigation and browser areas must already exist. Menu shortcuts depend on the main menu
 * popup stored as an attribute on the navigation area component, and on the order of its children.
 */
package de.hybris.platform.importcockpit.components.welcomepage;

import de.hybris.platform.cockpit.services.workflow.WorkflowService;
import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.UIBrowserArea;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitNavigationArea;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.cockpit.session.impl.TaskBrowserModel;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.services.cronjob.FentaTroCronJobService;
import de.hybris.platform.importcockpit.session.impl.FentaTroBrowserArea;
import de.hybris.platform.workflow.WorkflowActionService;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Vbox;
import org.zkoss.zul.Window;

public class WelcomeComponent extends Window
{
	private static final Logger LOG = Logger.getLogger(WelcomeComponent.class);

	/**
	 * Transient, so after deserialization they are null again and the getters look them up anew.
	 */
	private transient FentaTroCronJobService cronJobService;
	private transient WorkflowService workflowService;
	private transient WorkflowActionService workflowActionService;

	/**
	 * Returns the injected service if set; otherwise fetches bean "fentaTroCronJobService" once
	 * and caches it in the field.
	 */
	protected FentaTroCronJobService getCronJobService()
	{
		if (cronJobService == null)
		{
			cronJobService = (FentaTroCronJobService) SpringUtil.getBean("fentaTroCronJobService");
		}
		return cronJobService;
	}

	@Required
	public void setCronJobService(FentaTroCronJobService cronJobService)
	{
		this.cronJobService = cronJobService;
	}

	@Deprecated
	protected WorkflowService getWorkflowService()
	{
		if (workflowService == null)
		{
			workflowService = (WorkflowService) SpringUtil.getBean("workflowService");
		}
		return workflowService;
	}

	@Deprecated
	@Required
	public void setWorkflowService(WorkflowService workflowService)
	{
		this.workflowService = workflowService;
	}

	/**
	 * No setter exists for this one, so it always comes from the Spring bean
	 * "workflowActionService".
	 */
	private WorkflowActionService getWorkflowActionService()
	{
		if (workflowActionService == null)
		{
			workflowActionService = (WorkflowActionService) SpringUtil.getBean("workflowActionService");
		}
		return workflowActionService;
	}

	/**
	 * Counts by loading every cron job the service returns and taking the list size, given back as
	 * text.
	 */
	public String getCronJobsCount()
	{
		return String.valueOf(getCronJobService().getFentaTroCronJobs().size());
	}

	/**
	 * Casts the navigation area to BaseUICockpitNavigationArea; another kind of area throws
	 * ClassCastException here. Only user workflow actions whose attachments match the info slot
	 * attachment types are counted.
	 */
	public String getTaskCount()
	{
		return String.valueOf(getWorkflowActionService().getAllUserWorkflowActionsWithAttachments(
				((BaseUICockpitNavigationArea) UISessionUtils.getCurrentSession().getCurrentPerspective().getNavigationArea())
						.getInfoSlotAttachmentTypes()).size());
	}

	/**
	 * The loop does not stop at a match, so if several TaskBrowserModel instances exist the last
	 * one wins. When none exists, a new one is inserted at position 0. Items are refreshed before
	 * showing so the browser lists current tasks.
	 */
	public void openTaskBrowser()
	{
		final UIBrowserArea browserArea = UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea();
		TaskBrowserModel taskBrowser = null;

		for (final Iterator iterator = browserArea.getBrowsers().iterator(); iterator.hasNext();)
		{
			final BrowserModel browser = (BrowserModel) iterator.next();
			if (browser instanceof TaskBrowserModel)
			{
				taskBrowser = (TaskBrowserModel) browser;
			}
		}

		if (taskBrowser == null)
		{
			taskBrowser = new TaskBrowserModel(
					((BaseUICockpitNavigationArea) UISessionUtils.getCurrentSession().getCurrentPerspective().getNavigationArea())
							.getInfoSlotAttachmentTypes());
			browserArea.addVisibleBrowser(0, taskBrowser);
		}

		taskBrowser.updateItems();
		browserArea.show(taskBrowser);
		browserArea.update();
	}

	/**
	 * Index 1 is the second child of the main menu; this relies on that child order.
	 */
	public void openUserRoleMenu()
	{
		openSubMenu(1);
	}

	/**
	 * Index 0 is the first child of the main menu.
	 */
	public void openDataLanguageMenu()
	{
		openSubMenu(0);
	}

	/**
	 * Opens the main popup next to its parent, then the chosen submenu's popup. A null main menu,
	 * an index out of range or a child that is not a Menu with a Menupopup first child throws, and
	 * the exception is only logged.
	 */
	public void openSubMenu(final int index)
	{
		try
		{
			getMainMenu().open(getMainMenu().getParent(), "after_end");
			final Menu subMenu = (Menu) getMainMenu().getChildren().get(index);
			((Menupopup) subMenu.getFirstChild()).open(subMenu, "after_end");
		}
		catch (final Exception e)
		{
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns null when the lookup or cast fails, after logging; callers such as openSubMenu then
	 * fail inside their own try block.
	 */
	public Menupopup getMainMenu()
	{
		try
		{
			return (Menupopup) ((BaseUICockpitPerspective) UISessionUtils.getCurrentSession().getCurrentPerspective())
					.getNavigationAreaComponent().getAttribute("main_menu_popup");
		}
		catch (final Exception e)
		{
			LOG.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Does nothing unless the browser area is an FentaTroBrowserArea.
	 */
	public void openImportJobsBrowser()
	{
		final UIBrowserArea browserArea = UISessionUtils.getCurrentSession().getCurrentPerspective().getBrowserArea();
		if (browserArea instanceof FentaTroBrowserArea)
		{
			((FentaTroBrowserArea) browserArea).openJobBrowser();
		}
	}

	/**
	 * The limit 5 is passed to the service. The container is attached to the parent first, then a
	 * header row and one row per job with its code and modified time.
	 */
	public void injectRecentlyModifiedCronJobs(final Component parent)
	{
		final List<ImportCockpitCronJobModel> recentlyEditedJobs = getCronJobService().getRecentlyModifiedCronJobs(5);
		final Vbox container = new Vbox();
		UITools.modifySClass(container, "lastEditedJobs", true);
		parent.appendChild(container);

		final Hbox header = new Hbox();
		UITools.modifySClass(header, "header", true);

		final Label jobname = new Label(Labels.getLabel("fentatro.newitem.mandatory.name.label"));
		header.appendChild(jobname);

		final Label changeDate = new Label(Labels.getLabel("query.lastchanges"));
		header.appendChild(changeDate);

		container.appendChild(header);

		for (final ImportCockpitCronJobModel job : recentlyEditedJobs)
		{
			final Hbox row = new Hbox();
			UITools.modifySClass(row, "data", true);

			final Label label = new Label(job.getCode());
			row.appendChild(label);

			// Each row gets a new formatter in the session locale, giving two-digit year, month
			// and day, then a 24-hour time with seconds.
			SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd - HH:mm:ss",
					UISessionUtils.getCurrentSession().getLocale());

			final Label date = new Label(formatter.format(job.getModifiedtime()));
			row.appendChild(date);

			container.appendChild(row);
		}
	}
}
