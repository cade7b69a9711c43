package com.tf.drawing.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntegerIdentityMap<V> extends IdentityMap
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Key where the free-key search in addValue starts. storeEntry only raises it, and addValue
	 * then sets it to the key just assigned.
	 */
	private int lastID = 1;
	
	public IntegerIdentityMap()
	{
		super();
	}
	
	public IntegerIdentityMap(final boolean allowOverrides, final boolean allowDuplicates)
	{
		super(allowOverrides, allowDuplicates);
	}
	
	/**
	 * Returns the first key from low to high, inclusive, that is not in the map, or null when all
	 * are taken.
	 */
	private Integer findFreeKey(int low, final int high)
	{
		while (low <= high)
		{
			if (!containsKey(low))
			{
				return low;
			}
			low++;
		}
		return null;
	}
	
	/**
	 * Stores an entry into this Map and raises {@code lastID} to the key if it is larger.
	 */
	@SuppressWarnings("unchecked")
	public final V storeEntry(final Integer key, final V value)
	{
		// Goes through IdentityMap.put, so a null key or value throws. With overrides disabled, a
		// key already present throws IllegalArgumentException.
		final V previous = (V) super.put(key, value);
		lastID = Math.max(lastID, key);
		return previous;
	}
	
	public final List<Integer> sortedKeys()
	{
		final List<Integer> sortedKeys = new ArrayList<>(keySet());
		Collections.sort(sortedKeys);
		return sortedKeys;
	}
	
	/**
	 * Adds a value to this Map. This function attempts to allocate the ID of the value starting at {@code lastID}, wrapping around to
	 * {@link Integer#MIN_VALUE} when no higher ID is free.
	 * 
	 * @param value
	 *            If {@code allowDuplicates} is {@code false} and the value is already present, its key will be returned.
	 * @return The assigned key.
	 */
	public final Integer addValue(final V value)
	{
		if (!allowDuplicates)
		{
			// findKey throws NullPointerException for a null value. Keys are Integer because put
			// casts every key.
			final Integer foundKey = (Integer) findKey(value);
			if (foundKey != null)
			{
				return foundKey;
			}
		}
		
		final int low = lastID;
		int id = low;
		
		Integer key = findFreeKey(id, Integer.MAX_VALUE);
		if (key == null)
		{
			// When nothing at or above lastID is free, the search wraps to Integer.MIN_VALUE and
			// goes back up to the starting ID.
			key = findFreeKey(Integer.MIN_VALUE, low);
		}
		
		if (key == null)
		{
			throw new IllegalStateException("The map is full.");
		}
		
		storeEntry(key, value);
		lastID = key;
		return key;
	}
	
	@Override
	public Object put(final Object key, final Object value)
	{
		final Integer intKey = (Integer) key;
		@SuppressWarnings("unchecked")
		final V v = (V) value;
		// Routes puts through storeEntry so lastID rises to the largest key stored. A key that is
		// not an Integer throws ClassCastException.
		return storeEntry(intKey, v);
	}
	
}
