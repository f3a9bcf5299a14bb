/*
 * Generated jalo base for the import cockpit cron job, extending the ImpEx import cron job with
 * three attributes: mapping, mappingValid and inputMedia. A static handler keeps the one-to-many
 * "job" relation in step whenever an item is created. The class registers the three attributes as
 * INITIAL on top of the inherited defaults. Every accessor comes in a form taking an explicit
 * SessionContext and a form that uses the current session's context, which delegates to it.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.impex.jalo.cronjob.ImpExImportCronJob;
import de.hybris.platform.importcockpit.constants.GeneratedFentaTroConstants;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.jalo.SessionContext;
import de.hybris.platform.jalo.type.ComposedType;
import de.hybris.platform.util.BidirectionalOneToManyHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"deprecation","unused","cast"})
public abstract class GeneratedFentaTroCronJob extends ImpExImportCronJob
{
	/** Qualifier of the <code>FentaTroCronJob.mapping</code> attribute **/
	public static final String MAPPING = "mapping";
	/** Qualifier of the <code>FentaTroCronJob.mappingValid</code> attribute **/
	public static final String MAPPINGVALID = "mappingValid";
	/** Qualifier of the <code>FentaTroCronJob.inputMedia</code> attribute **/
	public static final String INPUTMEDIA = "inputMedia";
	// Handler for the "job" side of the relation with the type code IMPORTCOCKPITJOB, shared by
	// every instance and used only in createItem.
	protected static final BidirectionalOneToManyHandler<GeneratedFentaTroCronJob> JOBHANDLER = new BidirectionalOneToManyHandler<GeneratedFentaTroCronJob>(
			GeneratedFentaTroConstants.TC.IMPORTCOCKPITJOB,
			false,
			"job",
			null,
			false,
			true,
			0
	);
	// Built once in the static block below and exposed read-only, so subclasses and callers cannot
	// change the attribute modes.
	protected static final Map<String, AttributeMode> DEFAULT_INITIAL_ATTRIBUTES;
	static
	{
		// Copies the ImpEx import cron job defaults first, so inherited attributes keep their
		// modes and the three new ones are added to them.
		final Map<String, AttributeMode> tmp = new HashMap<String, AttributeMode>(ImpExImportCronJob.DEFAULT_INITIAL_ATTRIBUTES);
		tmp.put(MAPPING, AttributeMode.INITIAL);
		tmp.put(MAPPINGVALID, AttributeMode.INITIAL);
		tmp.put(INPUTMEDIA, AttributeMode.INITIAL);
		DEFAULT_INITIAL_ATTRIBUTES = Collections.unmodifiableMap(tmp);
	}
	@Override
	protected Map<String, AttributeMode> getDefaultAttributeModes()
	{
		return DEFAULT_INITIAL_ATTRIBUTES;
	}
	@Override
	protected Item createItem(final SessionContext ctx, final ComposedType type, final ItemAttributeMap allAttributes) throws JaloBusinessException 
	{
		// The relation handler sees the attribute map before the superclass creates the item, so
		// both work on the same map.
		JOBHANDLER.newInstance(ctx, allAttributes);
		return super.createItem( ctx, type, allAttributes );
	}
	
	public FentaTroInputMedia getInputMedia(final SessionContext ctx)
	{
		// Reads the raw property value and casts it. A value of another type fails with
		// ClassCastException, and an unset one returns null.
		return (FentaTroInputMedia)getProperty( ctx, INPUTMEDIA);
	}
	
	public FentaTroInputMedia getInputMedia()
	{
		return getInputMedia( getSession().getSessionContext() );
	}
	
	public void setInputMedia(final SessionContext ctx, final FentaTroInputMedia value)
	{
		setProperty(ctx, INPUTMEDIA,value);
	}
	
	public void setInputMedia(final FentaTroInputMedia value)
	{
		setInputMedia( getSession().getSessionContext(), value );
	}
	
	public FentaTroMapping getMapping(final SessionContext ctx)
	{
		return (FentaTroMapping)getProperty( ctx, MAPPING);
	}
	
	public FentaTroMapping getMapping()
	{
		return getMapping( getSession().getSessionContext() );
	}
	
	public void setMapping(final SessionContext ctx, final FentaTroMapping value)
	{
		setProperty(ctx, MAPPING,value);
	}
	
	public void setMapping(final FentaTroMapping value)
	{
		setMapping( getSession().getSessionContext(), value );
	}
	
	public Boolean isMappingValid(final SessionContext ctx)
	{
		return (Boolean)getProperty( ctx, MAPPINGVALID);
	}
	
	public Boolean isMappingValid()
	{
		return isMappingValid( getSession().getSessionContext() );
	}
	
	// Maps an unset (null) mappingValid value to false, so callers of this form never see null.
	public boolean isMappingValidAsPrimitive(final SessionContext ctx)
	{
		Boolean value = isMappingValid( ctx );
		return value != null ? value.booleanValue() : false;
	}
	
	public boolean isMappingValidAsPrimitive()
	{
		return isMappingValidAsPrimitive( getSession().getSessionContext() );
	}
	
	public void setMappingValid(final SessionContext ctx, final Boolean value)
	{
		setProperty(ctx, MAPPINGVALID,value);
	}
	
	public void setMappingValid(final Boolean value)
	{
		setMappingValid( getSession().getSessionContext(), value );
	}
	
	// Primitive overloads box the value with Boolean.valueOf and reuse the Boolean setter, so all
	// writes go through one setProperty call.
	public void setMappingValid(final SessionContext ctx, final boolean value)
	{
		setMappingValid( ctx,Boolean.valueOf(value) );
	}
	
	public void setMappingValid(final boolean value)
	{
		setMappingValid( getSession().getSessionContext(), value );
	}
	
}
