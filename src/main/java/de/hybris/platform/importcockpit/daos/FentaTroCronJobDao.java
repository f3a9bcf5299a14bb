/*
 * Adds two import cockpit cron job lookups to the platform cron job DAO: all such jobs, or only
 * the most recently modified ones.
 */
package de.hybris.platform.importcockpit.daos;

import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.cronjob.CronJobDao;

import java.util.List;

public interface FentaTroCronJobDao extends CronJobDao
{
	List<ImportCockpitCronJobModel> findFentaTroCronJobs();

	List<ImportCockpitCronJobModel> findRecentlyModifiedCronJobs(final int historyEntriesNumber);
}
