/*
 * Stand-in for the host cockpit framework: a plain cockpit session held in the ZK session.
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISession;

import org.zkoss.spring.SpringUtil;

import java.util.Locale;


public class UISessionImpl implements UISession
{
	private Locale locale = Locale.ENGLISH;
	private String loggedInUid;

	@Override
	public boolean isUsingTestIDs()
	{
		return false;
	}

	@Override
	public TypeService getTypeService()
	{
		return (TypeService) SpringUtil.getBean("cockpitTypeService");
	}

	@Override
	public Locale getLocale()
	{
		return locale;
	}

	@Override
	public void setLocale(final Locale locale)
	{
		this.locale = locale;
	}

	@Override
	public String getLoggedInUid()
	{
		return loggedInUid;
	}

	@Override
	public void setLoggedInUid(final String uid)
	{
		this.loggedInUid = uid;
	}
}
