/*
 * Stand-in for the host platform: the primary key of an item (a long).
 */
package de.hybris.platform.core;

import java.io.Serializable;


public final class PK implements Serializable, Comparable<PK>
{
	private final long longValue;

	private PK(final long longValue)
	{
		this.longValue = longValue;
	}

	public static PK fromLong(final long longValue)
	{
		return new PK(longValue);
	}

	public long getLongValue()
	{
		return longValue;
	}

	@Override
	public boolean equals(final Object obj)
	{
		return obj instanceof PK && ((PK) obj).longValue == longValue;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(longValue);
	}

	@Override
	public int compareTo(final PK other)
	{
		return Long.compare(longValue, other.longValue);
	}

	@Override
	public String toString()
	{
		return Long.toString(longValue);
	}
}
