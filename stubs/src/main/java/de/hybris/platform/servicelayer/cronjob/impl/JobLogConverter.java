/*
 * Stand-in for the host platform: turns job log entries into text, one line each.
 */
package de.hybris.platform.servicelayer.cronjob.impl;

import de.hybris.platform.cronjob.model.JobLogModel;

import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.core.convert.converter.Converter;


public class JobLogConverter implements Converter<List<JobLogModel>, String>
{
	@Override
	public String convert(final List<JobLogModel> logs)
	{
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final StringBuilder text = new StringBuilder();
		for (final JobLogModel log : logs)
		{
			text.append(format.format(log.getCreationtime())).append(' ').append(log.getLevel()).append(' ')
					.append(log.getMessage()).append('\n');
		}
		return text.toString();
	}
}
