/*
 * Stand-in for the host platform: the enumeration of file encodings; each code is a Java charset
 * name.
 */
package de.hybris.platform.core.enums;

import de.hybris.platform.core.HybrisEnumValue;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


public final class EncodingEnum implements HybrisEnumValue, Serializable
{
	public static final String _TYPECODE = "EncodingEnum";
	private static final Map<String, EncodingEnum> VALUES = new ConcurrentHashMap<>();

	private final String code;

	private EncodingEnum(final String code)
	{
		this.code = code;
	}

	/** @return the one value for the code */
	public static EncodingEnum valueOf(final String code)
	{
		return VALUES.computeIfAbsent(code, EncodingEnum::new);
	}

	@Override
	public String getType()
	{
		return _TYPECODE;
	}

	@Override
	public String getCode()
	{
		return code;
	}

	@Override
	public String toString()
	{
		return code;
	}
}
