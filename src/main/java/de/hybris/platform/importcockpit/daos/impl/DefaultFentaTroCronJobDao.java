/*
 * Reads import cockpit cron jobs with FlexibleSearch, using the search service inherited from the
 * platform cron job DAO. One method returns every such job as a read-only list; the other sorts
 * the jobs by last modification, newest first, and cuts them down in memory to a requested size.
 */
package de.hybris.platform.importcockpit.daos.impl;

import de.hybris.platform.importcockpit.daos.FentaTroCronJobDao;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.cronjob.impl.DefaultCronJobDao;
import de.hybris.platform.servicelayer.search.FlexibleSearchQuery;
import de.hybris.platform.servicelayer.search.SearchResult;

import java.util.Collections;
import java.util.List;

public class DefaultFentaTroCronJobDao extends DefaultCronJobDao implements FentaTroCronJobDao
{

	@Override
	public List<ImportCockpitCronJobModel> findFentaTroCronJobs()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("SELECT {").append(ImportCockpitCronJobModel.PK).append("} ");
		builder.append("FROM {").append(ImportCockpitCronJobModel._TYPECODE).append("} ");
		final FlexibleSearchQuery query = new FlexibleSearchQuery(builder.toString());
		query.setNeedTotal(true);
		final SearchResult<ImportCockpitCronJobModel> result = getFlexibleSearchService().search(query);
		return Collections.unmodifiableList(result.getResult());
	}

	@Override
	public List<ImportCockpitCronJobModel> findRecentlyModifiedCronJobs(final int historyEntriesNumber)
	{
		final StringBuilder query = new StringBuilder("SELECT {");
		query.append(ImportCockpitCronJobModel.PK);
		query.append("} FROM {");
		query.append(ImportCockpitCronJobModel._TYPECODE);
		query.append("} ORDER BY {");
		query.append("modifiedTime");
		query.append("} DESC");

		final SearchResult<ImportCockpitCronJobModel> result = getFlexibleSearchService().search(query.toString());
		final List<ImportCockpitCronJobModel> resultList = result.getResult();
		// The whole sorted result is fetched and trimmed here, e.g. 25 jobs with
		// historyEntriesNumber 10 return the 10 newest, while 4 jobs return all 4; the argument
		// must not be negative.
		if (resultList.size() > historyEntriesNumber)
		{
			return resultList.subList(0, historyEntriesNumber);
		}
		return resultList;

	}
}
