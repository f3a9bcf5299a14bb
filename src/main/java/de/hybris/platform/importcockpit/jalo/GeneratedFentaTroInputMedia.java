/*
 * Generated jalo base for the import cockpit input media, adding a hasHeaderLine flag to
 * ImpExMedia. The flag is registered as INITIAL on top of the inherited defaults. Every accessor
 * has a form taking a SessionContext and a form using the current session's context that delegates
 * to it.
 */
package de.hybris.platform.importcockpit.jalo;

import de.hybris.platform.impex.jalo.ImpExMedia;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.SessionContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"deprecation","unused","cast"})
public abstract class GeneratedFentaTroInputMedia extends ImpExMedia
{
	/**Qualifier of the <code>FentaTroInputMedia.hasHeaderLine</code> attribute **/
	public static final String HASHEADERLINE = "hasHeaderLine";
	protected static final Map<String, AttributeMode> DEFAULT_INITIAL_ATTRIBUTES;
	static
	{
		// Starts from a copy of ImpExMedia's defaults so inherited attribute modes stay in force,
		// then wraps the result as unmodifiable.
		final Map<String, AttributeMode> tmp = new HashMap<String, AttributeMode>(ImpExMedia.DEFAULT_INITIAL_ATTRIBUTES);
		tmp.put(HASHEADERLINE, AttributeMode.INITIAL);
		DEFAULT_INITIAL_ATTRIBUTES = Collections.unmodifiableMap(tmp);
	}
	@Override
	protected Map<String, AttributeMode> getDefaultAttributeModes()
	{
		return DEFAULT_INITIAL_ATTRIBUTES;
	}
	
	public Boolean isHasHeaderLine(final SessionContext ctx)
	{
		// Returns null when the flag has never been set; the AsPrimitive variants turn that into
		// false.
		return (Boolean)getProperty( ctx, HASHEADERLINE);
	}
	
	public Boolean isHasHeaderLine()
	{
		return isHasHeaderLine( getSession().getSessionContext() );
	}
	
	public boolean isHasHeaderLineAsPrimitive(final SessionContext ctx)
	{
		Boolean value = isHasHeaderLine( ctx );
		return value != null ? value.booleanValue() : false;
	}
	
	public boolean isHasHeaderLineAsPrimitive()
	{
		return isHasHeaderLineAsPrimitive( getSession().getSessionContext() );
	}
	
	public void setHasHeaderLine(final SessionContext ctx, final Boolean value)
	{
		setProperty(ctx, HASHEADERLINE,value);
	}
	
	public void setHasHeaderLine(final Boolean value)
	{
		setHasHeaderLine( getSession().getSessionContext(), value );
	}
	
	// Boxes the primitive and delegates, so both setter forms store the same Boolean property.
	public void setHasHeaderLine(final SessionContext ctx, final boolean value)
	{
		setHasHeaderLine( ctx,Boolean.valueOf(value) );
	}
	
	public void setHasHeaderLine(final boolean value)
	{
		setHasHeaderLine( getSession().getSessionContext(), value );
	}
	
}
