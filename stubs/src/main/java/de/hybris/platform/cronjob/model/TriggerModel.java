/*
 * Stand-in for the host platform: the model of type Trigger; its values are kept by ItemModel. Set
 * to a cron job, a trigger joins the cron job's triggers (the relation's other side).
 */
package de.hybris.platform.cronjob.model;

import de.hybris.platform.core.model.ItemModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


public class TriggerModel extends ItemModel
{
	public static final String _TYPECODE = "Trigger";
	public static final String CRONJOB = "cronJob";
	public static final String ACTIVATIONTIME = "activationTime";
	public static final String YEAR = "year";
	public static final String MONTH = "month";
	public static final String DAY = "day";
	public static final String HOUR = "hour";
	public static final String MINUTE = "minute";
	public static final String SECOND = "second";

	public CronJobModel getCronJob()
	{
		return (CronJobModel) getProperty(CRONJOB);
	}

	public void setCronJob(final CronJobModel value)
	{
		setProperty(CRONJOB, value);
		if (value != null && !value.getTriggers().contains(this))
		{
			final List<TriggerModel> triggers = new ArrayList<>(value.getTriggers());
			triggers.add(this);
			value.setTriggers(triggers);
		}
	}

	public Date getActivationTime()
	{
		return (Date) getProperty(ACTIVATIONTIME);
	}

	public void setActivationTime(final Date value)
	{
		setProperty(ACTIVATIONTIME, value);
	}

	public Integer getYear()
	{
		return (Integer) getProperty(YEAR);
	}

	public void setYear(final Integer value)
	{
		setProperty(YEAR, value);
	}

	public Integer getMonth()
	{
		return (Integer) getProperty(MONTH);
	}

	public void setMonth(final Integer value)
	{
		setProperty(MONTH, value);
	}

	public Integer getDay()
	{
		return (Integer) getProperty(DAY);
	}

	public void setDay(final Integer value)
	{
		setProperty(DAY, value);
	}

	public Integer getHour()
	{
		return (Integer) getProperty(HOUR);
	}

	public void setHour(final Integer value)
	{
		setProperty(HOUR, value);
	}

	public Integer getMinute()
	{
		return (Integer) getProperty(MINUTE);
	}

	public void setMinute(final Integer value)
	{
		setProperty(MINUTE, value);
	}

	public Integer getSecond()
	{
		return (Integer) getProperty(SECOND);
	}

	public void setSecond(final Integer value)
	{
		setProperty(SECOND, value);
	}
}
