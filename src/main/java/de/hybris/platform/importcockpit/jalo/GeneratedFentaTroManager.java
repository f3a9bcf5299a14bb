/*
 * Generated base of the "fentatro" extension manager. It provides factory methods for the
 * extension's five item types. Each factory resolves the composed type by its type code through
 * the tenant's type manager and instantiates it with the given attribute map. Creation failures
 * are rethrown as unchecked exceptions. Each factory also has an overload that uses the current
 * session's context.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.importcockpit.constants.GeneratedFentaTroConstants;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.jalo.JaloSystemException;
import de.hybris.platform.jalo.SessionContext;
import de.hybris.platform.jalo.extension.Extension;
import de.hybris.platform.jalo.type.ComposedType;
import de.hybris.platform.jalo.type.JaloGenericCreationException;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unused","cast"})
public abstract class GeneratedFentaTroManager extends Extension
{
	// Filled only with an empty map, so every lookup in getDefaultAttributeModes finds nothing for
	// any class.
	protected static final Map<String, Map<String, AttributeMode>> DEFAULT_INITIAL_ATTRIBUTES;
	static
	{
		DEFAULT_INITIAL_ATTRIBUTES = new HashMap();
	}
	// Always returns a new HashMap, so callers may change the result without touching the shared
	// table. An unknown class yields an empty map, not null.
	public Map<String, AttributeMode> getDefaultAttributeModes(final Class<? extends Item> clazz)
	{
		final Map<String, AttributeMode> ret = new HashMap<>();
		// Keys are fully qualified class names, e.g. clazz.getName() for FentaTroCronJob.
		final Map<String, AttributeMode> attr = DEFAULT_INITIAL_ATTRIBUTES.get(clazz.getName());
		if (attr != null)
		{
			ret.putAll(attr);
		}
		return ret;
	}
	
	public ImpExFentaTroMedia createImpExFentaTroMedia(final SessionContext ctx, final Map attributeValues)
	{
		try
		{
			// The type is looked up per call through the tenant's jalo connection, so this needs
			// an active tenant with that type code deployed.
			ComposedType type = getTenant().getJaloConnection().getTypeManager().getComposedType( GeneratedFentaTroConstants.TC.IMPEXIMPORTCOCKPITMEDIA );
			// The cast assumes the type code maps to ImpExFentaTroMedia or a subclass; any other
			// item class fails with ClassCastException here.
			return (ImpExFentaTroMedia)type.newInstance( ctx, attributeValues );
		}
		catch( JaloGenericCreationException e)
		{
			// A RuntimeException cause is rethrown unchanged. A checked cause is wrapped in
			// JaloSystemException with the original error code.
			final Throwable cause = e.getCause();
			throw (cause instanceof RuntimeException ?
			(RuntimeException)cause
			:
			new JaloSystemException( cause, cause.getMessage(), e.getErrorCode() ) );
		}
		catch( JaloBusinessException e )
		{
			// Checked business failures become an unchecked JaloSystemException with error code 0
			// and the item name in the message.
			throw new JaloSystemException( e ,"error creating ImpExFentaTroMedia : "+e.getMessage(), 0 );
		}
	}
	
	// Same as the overload above, using the current session's context.
	public ImpExFentaTroMedia createImpExFentaTroMedia(final Map attributeValues)
	{
		return createImpExFentaTroMedia( getSession().getSessionContext(), attributeValues );
	}
	
	public FentaTroCronJob createFentaTroCronJob(final SessionContext ctx, final Map attributeValues)
	{
		try
		{
			ComposedType type = getTenant().getJaloConnection().getTypeManager().getComposedType( GeneratedFentaTroConstants.TC.IMPORTCOCKPITCRONJOB );
			// Follows the same lookup, cast and exception mapping as createImpExFentaTroMedia.
			// Objects made here go through FentaTroCronJob.createItem and get its forced defaults.
			return (FentaTroCronJob)type.newInstance( ctx, attributeValues );
		}
		catch( JaloGenericCreationException e)
		{
			final Throwable cause = e.getCause();
			throw (cause instanceof RuntimeException ?
			(RuntimeException)cause
			:
			new JaloSystemException( cause, cause.getMessage(), e.getErrorCode() ) );
		}
		catch( JaloBusinessException e )
		{
			throw new JaloSystemException( e ,"error creating FentaTroCronJob : "+e.getMessage(), 0 );
		}
	}
	
	public FentaTroCronJob createFentaTroCronJob(final Map attributeValues)
	{
		return createFentaTroCronJob( getSession().getSessionContext(), attributeValues );
	}
	
	public FentaTroInputMedia createFentaTroInputMedia(final SessionContext ctx, final Map attributeValues)
	{
		try
		{
			ComposedType type = getTenant().getJaloConnection().getTypeManager().getComposedType( GeneratedFentaTroConstants.TC.IMPORTCOCKPITINPUTMEDIA );
			// Creates the input media type by the same pattern; the attribute map may carry
			// hasHeaderLine, which is INITIAL in the generated media class.
			return (FentaTroInputMedia)type.newInstance( ctx, attributeValues );
		}
		catch( JaloGenericCreationException e)
		{
			final Throwable cause = e.getCause();
			throw (cause instanceof RuntimeException ?
			(RuntimeException)cause
			:
			new JaloSystemException( cause, cause.getMessage(), e.getErrorCode() ) );
		}
		catch( JaloBusinessException e )
		{
			throw new JaloSystemException( e ,"error creating FentaTroInputMedia : "+e.getMessage(), 0 );
		}
	}
	
	public FentaTroInputMedia createFentaTroInputMedia(final Map attributeValues)
	{
		return createFentaTroInputMedia( getSession().getSessionContext(), attributeValues );
	}
	
	public FentaTroJob createFentaTroJob(final SessionContext ctx, final Map attributeValues)
	{
		try
		{
			ComposedType type = getTenant().getJaloConnection().getTypeManager().getComposedType( GeneratedFentaTroConstants.TC.IMPORTCOCKPITJOB );
			// Same creation and exception mapping for the job type, whose code is also the one the
			// cron job's relation handler uses.
			return (FentaTroJob)type.newInstance( ctx, attributeValues );
		}
		catch( JaloGenericCreationException e)
		{
			final Throwable cause = e.getCause();
			throw (cause instanceof RuntimeException ?
			(RuntimeException)cause
			:
			new JaloSystemException( cause, cause.getMessage(), e.getErrorCode() ) );
		}
		catch( JaloBusinessException e )
		{
			throw new JaloSystemException( e ,"error creating FentaTroJob : "+e.getMessage(), 0 );
		}
	}
	
	public FentaTroJob createFentaTroJob(final Map attributeValues)
	{
		return createFentaTroJob( getSession().getSessionContext(), attributeValues );
	}
	
	public FentaTroMapping createFentaTroMapping(final SessionContext ctx, final Map attributeValues)
	{
		try
		{
			ComposedType type = getTenant().getJaloConnection().getTypeManager().getComposedType( GeneratedFentaTroConstants.TC.IMPORTCOCKPITMAPPING );
			// Same creation and exception mapping for the mapping item type.
			return (FentaTroMapping)type.newInstance( ctx, attributeValues );
		}
		catch( JaloGenericCreationException e)
		{
			final Throwable cause = e.getCause();
			throw (cause instanceof RuntimeException ?
			(RuntimeException)cause
			:
			new JaloSystemException( cause, cause.getMessage(), e.getErrorCode() ) );
		}
		catch( JaloBusinessException e )
		{
			throw new JaloSystemException( e ,"error creating FentaTroMapping : "+e.getMessage(), 0 );
		}
	}
	
	public FentaTroMapping createFentaTroMapping(final Map attributeValues)
	{
		return createFentaTroMapping( getSession().getSessionContext(), attributeValues );
	}
	
	@Override
	public String getName()
	{
		// FentaTroManager.getInstance finds the extension by this exact name, so the two must stay
		// in step.
		return "fentatro";
	}
	
}
