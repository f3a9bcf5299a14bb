/*
 * Stand-in for the host platform: answers queries of the form
 * "SELECT {pk} FROM {Type} [WHERE cond [AND cond]...] [ORDER BY {attr} [ASC|DESC]]" over the
 * model service's store. {Type} includes its subtypes; a condition is "{attr} = ?param",
 * "{attr} >= ?param" or "{attr} IS [NOT] NULL"; attribute names are matched case-insensitively.
 */
package de.hybris.platform.servicelayer.search.impl;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.servicelayer.model.impl.DefaultModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchQuery;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;
import de.hybris.platform.servicelayer.search.SearchResult;
import de.hybris.platform.servicelayer.type.TypeService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Required;


/**
 * Filters the model service's in-memory items by type and by simple conditions, sorts them and
 * cuts them to the query's count, unlike the platform, which translates the full FlexibleSearch
 * language into SQL run on the database. Any query outside the supported form throws
 * IllegalArgumentException here.
 */
public class DefaultFlexibleSearchService implements FlexibleSearchService
{
	private static final Pattern QUERY = Pattern.compile(
			"SELECT\\s+\\{pk\\}\\s+FROM\\s+\\{(\\w+)\\}(?:\\s+WHERE\\s+(.+?))?(?:\\s+ORDER\\s+BY\\s+\\{(\\w+)\\}(?:\\s+(ASC|DESC))?)?\\s*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern COMPARISON = Pattern.compile("\\{(\\w+)\\}\\s*(=|>=)\\s*\\?(\\w+)");
	private static final Pattern NULL_TEST = Pattern.compile("\\{(\\w+)\\}\\s+IS\\s+(NOT\\s+)?NULL", Pattern.CASE_INSENSITIVE);

	private DefaultModelService modelService;
	private TypeService typeService;

	@Required
	public void setModelService(final DefaultModelService modelService)
	{
		this.modelService = modelService;
	}

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	@Override
	public <T> SearchResult<T> search(final String query)
	{
		return search(new FlexibleSearchQuery(query));
	}

	@Override
	public <T> SearchResult<T> search(final String query, final Map<String, ? extends Object> queryParameters)
	{
		return search(new FlexibleSearchQuery(query, queryParameters));
	}

	@Override
	public <T> SearchResult<T> search(final FlexibleSearchQuery query)
	{
		final Matcher matcher = QUERY.matcher(query.getQuery().trim());
		if (!matcher.matches())
		{
			throw new IllegalArgumentException("query not understood: " + query.getQuery());
		}
		final List<ItemModel> rows = new ArrayList<>();
		for (final ItemModel item : modelService.getItems())
		{
			if (typeService.isAssignableFrom(matcher.group(1), item.getItemtype())
					&& (matcher.group(2) == null || matchesAll(item, matcher.group(2), query.getQueryParameters())))
			{
				rows.add(item);
			}
		}
		if (matcher.group(3) != null)
		{
			final String attribute = matcher.group(3);
			Comparator<ItemModel> order = Comparator.comparing(item -> (Comparable) item.getProperty(attribute),
					Comparator.nullsFirst(Comparator.naturalOrder()));
			if ("DESC".equalsIgnoreCase(matcher.group(4)))
			{
				order = order.reversed();
			}
			rows.sort(order);
		}
		// Only the count limit is applied here, while the platform also honors the query's start
		// offset.
		final List<T> result = (List<T>) (query.getCount() >= 0 && rows.size() > query.getCount() ? new ArrayList<>(rows.subList(0,
				query.getCount())) : rows);
		return new SearchResult<T>()
		{
			@Override
			public List<T> getResult()
			{
				return result;
			}

			@Override
			public int getTotalCount()
			{
				return rows.size();
			}
		};
	}

	private static boolean matchesAll(final ItemModel item, final String conditions, final Map<String, Object> parameters)
	{
		for (final String condition : conditions.trim().split("(?i)\\s+AND\\s+"))
		{
			if (!matches(item, condition.trim(), parameters))
			{
				return false;
			}
		}
		return true;
	}

	private static boolean matches(final ItemModel item, final String condition, final Map<String, Object> parameters)
	{
		final Matcher nullTest = NULL_TEST.matcher(condition);
		if (nullTest.matches())
		{
			return (item.getProperty(nullTest.group(1)) == null) == (nullTest.group(2) == null);
		}
		final Matcher comparison = COMPARISON.matcher(condition);
		if (!comparison.matches())
		{
			throw new IllegalArgumentException("condition not understood: " + condition);
		}
		final Object value = item.getProperty(comparison.group(1));
		final Object parameter = parameters.get(comparison.group(3));
		if ("=".equals(comparison.group(2)))
		{
			return Objects.equals(value, parameter);
		}
		return value != null && parameter != null && ((Comparable) value).compareTo(parameter) >= 0;
	}
}
