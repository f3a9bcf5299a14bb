/*
 * Finds job logs written for one import cockpit cron job since that job last started, through a
 * FlexibleSearch query built on each call. The one-argument overload delegates to the full one
 * with no count limit and newest-first order; the search service must be injected by the setter
 * before either runs.
 */
package de.hybris.platform.importcockpit.daos.impl;

import de.hybris.platform.cronjob.model.JobLogModel;
import de.hybris.platform.importcockpit.daos.FentaTroCronJobLogDao;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.servicelayer.search.FlexibleSearchQuery;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;
import de.hybris.platform.servicelayer.search.SearchResult;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Required;

public class DefaultFentaTroCronJobLogDao implements FentaTroCronJobLogDao
{
	private FlexibleSearchService flexibleSearchService;

	@Override
	public List<JobLogModel> findRecentLogsByCronJob(final ImportCockpitCronJobModel cronJobModel)
	{
		// -1 disables the count cap, because only positive counts are applied below.
		return findRecentLogsByCronJob(cronJobModel, -1, false);
	}

	@Override
	public List<JobLogModel> findRecentLogsByCronJob(final ImportCockpitCronJobModel cronJobModel, final int numberOfLogs,
			final boolean chronological)
	{
		final Map queryParams = new HashedMap(2);
		final StringBuilder query = new StringBuilder("SELECT {");
		query.append(JobLogModel.PK);
		query.append("} FROM {");
		query.append(JobLogModel._TYPECODE);
		query.append("} WHERE {");
		query.append(JobLogModel.CRONJOB);
		query.append("} = ?cronJob");
		query.append(" AND {");
		query.append(JobLogModel.CREATIONTIME);
		query.append("} >= ?time");
		query.append(" ORDER BY {");
		query.append(JobLogModel.CREATIONTIME);
		query.append("} ");

		query.append(chronological ? "ASC" : "DESC");

		queryParams.put("cronJob", cronJobModel);
		// Logs are kept from the job's start time, or from its creation time when it has never
		// started, so logs created before that moment are excluded; the cron job must not be null.
		queryParams.put("time", cronJobModel.getStartTime() == null ? cronJobModel.getCreationtime() : cronJobModel
				.getStartTime());

		final FlexibleSearchQuery fsq = new FlexibleSearchQuery(query.toString(), queryParams);
		// Zero or negative means no limit; the cap applies after sorting, so 5 with chronological
		// true gives the five oldest logs since the start, and with false the five newest.
		if (numberOfLogs > 0)
		{
			fsq.setCount(numberOfLogs);
		}

		final SearchResult<JobLogModel> result = getFlexibleSearchService().search(fsq);
		return result.getResult();
	}

	public FlexibleSearchService getFlexibleSearchService()
	{
		return flexibleSearchService;
	}

	/**
	 * @param flexibleSearchService
	 *           the flexibleSearchService to set
	 */
	@Required
	public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
	{
		this.flexibleSearchService = flexibleSearchService;
	}
}
