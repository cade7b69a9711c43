package com.tf.drawing.util;

import java.util.HashMap;
import java.util.Objects;

/**
 * HashMap that rejects null keys and values and can refuse to reuse a key or repeat a value. Keys
 * and values are compared with equals and hashCode, as in HashMap.
 */
public class IdentityMap<K, V> extends HashMap<K, V>
{
	private static final long serialVersionUID = 1L;
	
	private final boolean allowOverrides;
	
	public final boolean allowDuplicates;
	
	
	public IdentityMap()
	{
		super();
		this.allowOverrides = true;
		this.allowDuplicates = true;
	}
	
	
	/**
	 * Creates a new instance with the defined {@code allowOverrides} and {@code allowDuplicates} modes. Keys are never allowed to be {@code null}.
	 * 
	 * @param allowOverrides
	 *            When {@code false}, won't allow to change the value assigned with a specified key.
	 * @param allowDuplicates
	 *            When {@code false}, won't allow to add a value that already exists in this map.
	 */
	public IdentityMap(final boolean allowOverrides, final boolean allowDuplicates)
	{
		super();
		this.allowOverrides = allowOverrides;
		this.allowDuplicates = allowDuplicates;
	}
	
	/**
	 * @return The first key that's associated with the specified {@code value}, or {@code null} if the value isn't in this map.
	 */
	public final K findKey(final V value)
	{
		Objects.requireNonNull(value);
		// Scans all entries, so it takes linear time. When a value sits under several keys,
		// HashMap iteration order decides which key comes first.
		for (final K currentKey : keySet())
		{
			if (value.equals(get(currentKey)))
			{
				return currentKey;
			}
		}
		return null;
	}
	
	@Override
	public V put(final K key, final V value)
	{
		if (key == null || value == null)
		{
			// Throwing null raises a NullPointerException.
			throw null;
		}
		if (!allowOverrides && containsKey(key))
		{
			throw new IllegalArgumentException("The key '" + key + "' is already associated with the value '" + get(key) + "'.");
		}
		// containsValue scans every entry, so each put in this mode takes linear time.
		if (!allowDuplicates && containsValue(value))
		{
			throw new IllegalArgumentException("The value '" + value + "' is already associated with the key '" + findKey(value) + "'.");
		}
		return super.put(key, value);
	}
}
