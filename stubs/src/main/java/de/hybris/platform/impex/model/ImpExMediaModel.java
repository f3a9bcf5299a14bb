/*
 * Stand-in for the host platform: the model of type ImpExMedia; its values are kept by ItemModel.
 */
package de.hybris.platform.impex.model;

import de.hybris.platform.core.enums.EncodingEnum;
import de.hybris.platform.core.model.media.MediaModel;


public class ImpExMediaModel extends MediaModel
{
	public static final String _TYPECODE = "ImpExMedia";
	public static final String FIELDSEPARATOR = "fieldSeparator";
	public static final String QUOTECHARACTER = "quoteCharacter";
	public static final String COMMENTCHARACTER = "commentCharacter";
	public static final String LINESTOSKIP = "linesToSkip";
	public static final String ENCODING = "encoding";
	public static final String REMOVEONSUCCESS = "removeOnSuccess";

	public Character getFieldSeparator()
	{
		return (Character) getProperty(FIELDSEPARATOR);
	}

	public void setFieldSeparator(final Character value)
	{
		setProperty(FIELDSEPARATOR, value);
	}

	public Character getQuoteCharacter()
	{
		return (Character) getProperty(QUOTECHARACTER);
	}

	public void setQuoteCharacter(final Character value)
	{
		setProperty(QUOTECHARACTER, value);
	}

	public Character getCommentCharacter()
	{
		return (Character) getProperty(COMMENTCHARACTER);
	}

	public void setCommentCharacter(final Character value)
	{
		setProperty(COMMENTCHARACTER, value);
	}

	public Integer getLinesToSkip()
	{
		return (Integer) getProperty(LINESTOSKIP);
	}

	public void setLinesToSkip(final Integer value)
	{
		setProperty(LINESTOSKIP, value);
	}

	public EncodingEnum getEncoding()
	{
		return (EncodingEnum) getProperty(ENCODING);
	}

	public void setEncoding(final EncodingEnum value)
	{
		setProperty(ENCODING, value);
	}

	public Boolean getRemoveOnSuccess()
	{
		return (Boolean) getProperty(REMOVEONSUCCESS);
	}

	public void setRemoveOnSuccess(final Boolean value)
	{
		setProperty(REMOVEONSUCCESS, value);
	}
}
